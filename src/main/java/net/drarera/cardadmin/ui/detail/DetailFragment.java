/*
 * Builds the detail screen for one usage record. It reads a record id and a card type code from
 * the fragment arguments, picks a view holder for that code and connects it to a DetailViewModel.
 * Observers on the model's current and previous record LiveData feed the holder, and only then is
 * the id pushed into the model. The floating button passes the same id, code and lazy view model
 * on to DetailClickListener.
 */
package net.drarera.cardadmin.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o1_2;
import androidx.lifecycle.ViewModelLazy;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;

import app.detail.mail.DetailClickListener;
import app.detail.mail.DetailFragmentCompanion;
import app.detail.mail.DetailViewHolder;
import app.detail.mail.DetailViewModel;
import app.detail.mail.EdyDetailViewHolder;
import app.detail.mail.NanacoDetailViewHolder;
import app.detail.mail.TrainDetailViewHolder;
import app.detail.mail.UsageRecordObserver;
import app.detail.mail.WaonDetailViewHolder;

import androidx.fragment.app.FragmentViewModelLazyKt;

import net.drarera.cardadmin.R;

import app.backup.ui.ViewModelExtrasProvider;
import app.backup.ui.ViewModelFactoryProvider;
import app.backup.ui.ViewModelOwnerProvider;
import app.backup.ui.ViewModelStoreProvider;

import kotlin.jvm.internal.Reflection;

import runtime.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Keeps no state of its own; everything it needs arrives through the arguments bundle read in
 * onCreateView.
 */
public final class DetailFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.S(inflater, "inflater");
        // The cast assumes an AppCompatActivity host; any other host throws ClassCastException
        // here.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.detail_screen_title));
        }

        // Missing keys read as 0, so a bundle without card_type takes the first case below, which
        // uses the same holder as the default case.
        long usageRecordId = requireArguments().getLong("usage_record_id");
        int cardTypeCode = requireArguments().getInt("card_type");
        String msg = "usage_record_id = " + usageRecordId + ", card_type = " + cardTypeCode;
        Intrinsics.S(msg, "msg");

        final DetailViewHolder viewHolder;
        // Every branch inflates the same fragment_detail layout and only the holder class differs;
        // an unlisted code such as 0x040000 falls back to TrainDetailViewHolder.
        switch (cardTypeCode) {
            case 0x000000:
                // attachToRoot is false because the fragment attaches the returned view to the
                // container itself.
                View trainView = inflater.inflate(R.layout.fragment_detail, container, false);
                Intrinsics.R(trainView, "view");
                viewHolder = new TrainDetailViewHolder(trainView);
                break;
            case 0x010000:
                View nanacoView = inflater.inflate(R.layout.fragment_detail, container, false);
                Intrinsics.R(nanacoView, "view");
                viewHolder = new NanacoDetailViewHolder(nanacoView);
                break;
            case 0x020000:
                View waonView = inflater.inflate(R.layout.fragment_detail, container, false);
                Intrinsics.R(waonView, "view");
                viewHolder = new WaonDetailViewHolder(waonView);
                break;
            case 0x030000:
                View edyView = inflater.inflate(R.layout.fragment_detail, container, false);
                Intrinsics.R(edyView, "view");
                viewHolder = new EdyDetailViewHolder(edyView);
                break;
            default:
                View defaultView = inflater.inflate(R.layout.fragment_detail, container, false);
                Intrinsics.R(defaultView, "view");
                viewHolder = new TrainDetailViewHolder(defaultView);
        }

        // The store and extras providers share one lazy owner lookup, so both resolve the same
        // owner; NONE mode skips locking because this runs on the main thread.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(new o1_2(5, this), 4));
        final ViewModelLazy vm = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DetailViewModel.class), new ViewModelStoreProvider(ownerLazy, 4),
                new ViewModelExtrasProvider(ownerLazy, 4),
                new ViewModelFactoryProvider(this, ownerLazy, 3));

        ((DetailViewModel) vm.getValue()).usageRecordLiveData.observe(getViewLifecycleOwner(), new androidx.lifecycle.n1_2(6, new UsageRecordObserver(viewHolder, this, 0)));
        ((DetailViewModel) vm.getValue()).prevUsageRecordLiveData.observe(getViewLifecycleOwner(), new androidx.lifecycle.n1_2(6, new UsageRecordObserver(viewHolder, this, 1)));

        // Both observers are registered with the view lifecycle owner before the id is set, so
        // they stop when the view is destroyed rather than when the fragment is.
        DetailViewModel viewModel = (DetailViewModel) vm.getValue();
        viewModel.setCardTypeCode(cardTypeCode);
        viewModel.getUsageIdLiveData().setValue(usageRecordId);

        // fragment_detail must contain the fab id; otherwise findViewById returns null and the
        // next call throws.
        View fab = viewHolder.getView().findViewById(R.id.fab);
        fab.setOnClickListener(new DetailClickListener(this, cardTypeCode, usageRecordId, vm));

        return viewHolder.getView();
    }

    public static final DetailFragmentCompanion Companion = new DetailFragmentCompanion();
}
