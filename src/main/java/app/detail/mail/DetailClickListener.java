/*
 * Turns a click on the detail screen into background work for one usage record. The listener is
 * built with the fragment, the card type, the usage id and a lazy view model. On each click it
 * resolves the view model and the context, then hands a SendMailTask to CoroutineUtils.launch with
 * the view model's scope and the IO dispatcher.
 */
package app.detail.mail;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import app.backup.CoroutineUtils;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;

import androidx.lifecycle.ViewModelKt;

import net.drarera.cardadmin.ui.detail.DetailFragment;

import util.Logger2;

/**
 * The send-mail button's listener, which carries the card type and the usage id.
 */
public final class DetailClickListener implements View.OnClickListener {

    public final DetailFragment fragment;
    public final int cardType;
    public final long usageId;
    public final Lazy detailViewModelDelegate;

    public DetailClickListener(DetailFragment fragment, int cardType, long usageId, ViewModelLazy detailViewModel) {
        this.fragment = fragment;
        this.cardType = cardType;
        this.usageId = usageId;
        this.detailViewModelDelegate = detailViewModel;
    }

    @Override
    public final void onClick(View it) {
        int cardType = this.cardType;
        long usageId = this.usageId;
        Logger2.checkNotNullParameter(this.fragment, "this$0");
        Logger2.checkNotNullParameter(this.detailViewModelDelegate, "$detailViewModel$delegate");
        // Lazy.getValue creates the view model on the first click and reuses it on later clicks.
        DetailViewModel value = (DetailViewModel) this.detailViewModelDelegate.getValue();
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        Context context = this.fragment.requireContext();
        // Dereferencing the view model makes a null value fail here with a NullPointerException,
        // before any work is started.
        value.getClass();
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(value), Dispatchers.getIO(), 
            0, new SendMailTask(value, context, cardType, usageId), 2);
    }
}
