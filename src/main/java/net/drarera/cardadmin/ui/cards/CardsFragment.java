/*
 * Shows the list of stored cards and handles everything the card screen offers around it: the NFC
 * prompts, the overflow menu, the result dialogs and an adaptive banner ad. The view model is
 * created lazily and outlives view recreation. onViewCreated binds the views, wires the adapter
 * and drag helper, subscribes to the view model's LiveData events and builds the banner. onStart
 * feeds the current NFC state into the view model so those observers can update the prompt. The
 * hideChartAndExport flag links refreshAdapter to onPrepareOptionsMenu, and the AdView is paused,
 * resumed and destroyed in step with the fragment's lifecycle callbacks.
 */
package net.drarera.cardadmin.ui.cards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.gms.internal.ads.hs;
import com.google.android.gms.internal.ads.yv0;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import snackbar.SnackbarCallback;
import snackbar.SnackbarManager;

import extensions.FragmentExtensions;

import app.event.Event;

import java.util.ArrayList;
import java.util.List;

import net.drarera.cardadmin.R;

import app.backup.AdAndMenuHelper;
import app.backup.CoroutineUtils;
import app.backup.ui.ViewModelExtrasProvider;
import app.backup.ui.ViewModelOwnerProvider;
import app.backup.ui.ViewModelStoreProvider;
import app.cards.BackupExportContinuation;
import app.cards.CardDragCallback;
import app.cards.CardListAdapter;
import app.cards.CardMoveAnimator;
import app.cards.CardsClickListener;
import app.cards.CardsEventObserver;
import app.cards.CardsFragmentCompanion;
import app.cards.CardsResultListener;
import app.cards.CardsProducer;
import app.cards.CardsViewModel;
import app.cards.CopyUseHistoryDbCoroutine;
import app.cards.ExportCsvJobKt;
import app.cards.RefreshAdapterWhenStartedContinuation;
import app.cards.ObserveCardsWhenStartedContinuation;
import app.cards.RestoreBackupSuspendKt;
import app.cards.TestDataDialogFragment;
import coroutines.CoroutineDispatchers;
import kotlinx.coroutines.CoroutineScope;

import dispatchers.MainDispatcherHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;

import util.Logger2;

import decoration.ListDivider;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.PersonalizationState;
import com.google.android.gms.ads.RequestConfiguration;


import adsclient.IMobileAdsService;
import adsclient.MobileAdsClient;
import adsclient.RequestConfigurationParcel;

import androidx.fragment.app.FragmentViewModelLazyKt;

import logging.AdsLogger;

import kotlin.jvm.internal.Reflection;

// カード一覧の表示
public final class CardsFragment extends Fragment {

    /**
     * Holds the companion's shared members; none of the code shown here uses it.
     */
    public static final CardsFragmentCompanion Companion = new CardsFragmentCompanion();
    /**
     * Created in the constructor but resolved only on the first getViewModel call, so the view
     * model is built on first use, not at construction.
     */
    public final Lazy viewModel$delegate;
    public RecyclerView listView;
    public View emptyView;
    public View askNfcOnView;
    /**
     * Set in onViewCreated; refreshAdapter reads it without a null check, so it must not run
     * before the view exists.
     */
    public CardListAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public Snackbar snackbar;
    /**
     * Mirrors whether the list is empty; it starts false, so chart and export stay visible until
     * the first refresh finds no cards.
     */
    public boolean hideChartAndExport;
    /**
     * Replaced on every onViewCreated, paused in onPause, resumed in onResume, and destroyed and
     * nulled in onDestroy.
     */
    public AdView adView;

    /**
     * Passes the layout to the Fragment constructor, which inflates it, and sets up the lazy
     * view-model delegate.
     */
    public CardsFragment() {
        super(R.layout.fragment_cards);
        o1_2 ownerProducer = new o1_2(3, this);
        // Uses the NONE mode, which skips locking, so this owner must only be read from the main
        // thread, where fragment callbacks run.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(ownerProducer, 2));
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CardsViewModel.class), new ViewModelStoreProvider(owner, 2), new ViewModelExtrasProvider(owner, 2), new CardsProducer(14, this));
    }

    // NFCを有効にするよう促す表示の切り替え
    public static final void setAskNfcOnVisible(CardsFragment fragment, boolean visible) {
        // askNfcOnView must already be bound by onViewCreated; if it is null, either branch takes
        // the uninitialized-property path before any visibility is set.
        View view;
        int visibility;
        if (visible) {
            view = fragment.askNfcOnView;
            if (view == null) {
                Logger2.throwUninitialized("askNfcOnView");
                throw null;
            }
            visibility = View.VISIBLE;
        } else {
            view = fragment.askNfcOnView;
            if (view == null) {
                Logger2.throwUninitialized("askNfcOnView");
                throw null;
            }
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }

    // カードの有無に合わせて空の表示とグラフ・エクスポートのメニューを切り替える
    public final void refreshAdapter() {
        // Example: with zero cards the empty view shows and the flag becomes true, so on the
        // rebuild chart and export are hidden.
        boolean empty = adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Invalidating only when the flag flips avoids rebuilding the menu on every refresh.
        if (hideChartAndExport != empty) {
            hideChartAndExport = empty;
            requireActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Unwraps the lazy delegate; the first call creates or fetches the CardsViewModel from the
     * store.
     */
    public final CardsViewModel getViewModel() {
        return (CardsViewModel) viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as the lifecycle owner, so the listeners
        // survive view recreation. Each request key gets its own CardsResultListener variant.
        getParentFragmentManager().setFragmentResultListener("change icon type", this, new CardsResultListener(this, 0));
        getParentFragmentManager().setFragmentResultListener("edit card name", this, new CardsResultListener(this, 1));
        getParentFragmentManager().setFragmentResultListener("input test data", this, new CardsResultListener(this, 2));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.checkParameter(view, "view");
        View findViewById = view.findViewById(R.id.card_list);
        Logger2.checkExpression(findViewById, "view.findViewById(R.id.card_list)");
        this.listView = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.empty);
        Logger2.checkExpression(findViewById2, "view.findViewById(R.id.empty)");
        this.emptyView = findViewById2;
        View findViewById3 = view.findViewById(R.id.ask_nfc_on);
        Logger2.checkExpression(findViewById3, "view.findViewById(R.id.ask_nfc_on)");
        this.askNfcOnView = findViewById3;
        // The adapter gets the view model so that list actions can raise the requests observed
        // below.
        this.adapter = new CardListAdapter(requireContext(), getViewModel());
        RecyclerView rcv = this.listView;
        if (rcv == null) {
            Logger2.throwUninitialized("listView");
            throw null;
        }
        CardListAdapter cardListAdapter = this.adapter;
        rcv.setAdapter(cardListAdapter);
        rcv.setItemAnimator(new CardMoveAnimator());
        // The drag callback gets both the adapter and this fragment; the helper is kept in a field
        // so that it can be reached after this method ends.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new CardDragCallback(cardListAdapter, this));
        this.itemTouchHelper = itemTouchHelper;
        itemTouchHelper.attachToRecyclerView(rcv);
        ListDivider decorator = new ListDivider(requireContext());
        RecyclerView rcv2 = this.listView;
        if (rcv2 == null) {
            Logger2.throwUninitialized("listView");
            throw null;
        }
        rcv2.addItemDecoration(decorator);
        // Both coroutines run in the view's lifecycle scope, so they are cancelled when the view
        // is destroyed and started again with the next view.
        CoroutineUtils.launch(FragmentExtensions.lifecycleScope(getViewLifecycleOwner()), null, 0, new ObserveCardsWhenStartedContinuation(this), 3);
        CoroutineUtils.launch(FragmentExtensions.lifecycleScope(getViewLifecycleOwner()), null, 0, new RefreshAdapterWhenStartedContinuation(this), 3);
        // Each event stream is observed with the view lifecycle owner, so observers from an older
        // view are dropped. Each gets its own CardsEventObserver variant; the drag request uses
        // variant 0.
        LiveData liveData = getViewModel().nfcDisabledEvent;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CardsEventObserver cardsEventObserver = new CardsEventObserver(this, 1);
        liveData.observe(viewLifecycleOwner, new androidx.lifecycle.n1_2(4, cardsEventObserver));
        LiveData liveData2 = getViewModel().noNfcEvent;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        CardsEventObserver cardsEventObserver2 = new CardsEventObserver(this, 2);
        liveData2.observe(viewLifecycleOwner2, new androidx.lifecycle.n1_2(4, cardsEventObserver2));
        LiveData liveData3 = getViewModel().openCardRequest;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        CardsEventObserver cardsEventObserver3 = new CardsEventObserver(this, 3);
        liveData3.observe(viewLifecycleOwner3, new androidx.lifecycle.n1_2(4, cardsEventObserver3));
        LiveData liveData4 = getViewModel().changeCardTypeRequest;
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        CardsEventObserver cardsEventObserver4 = new CardsEventObserver(this, 4);
        liveData4.observe(viewLifecycleOwner4, new androidx.lifecycle.n1_2(4, cardsEventObserver4));
        LiveData liveData5 = getViewModel().renameCardRequest;
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        CardsEventObserver cardsEventObserver5 = new CardsEventObserver(this, 5);
        liveData5.observe(viewLifecycleOwner5, new androidx.lifecycle.n1_2(4, cardsEventObserver5));
        LiveData liveData6 = getViewModel().deleteCardRequest;
        LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
        CardsEventObserver cardsEventObserver6 = new CardsEventObserver(this, 6);
        liveData6.observe(viewLifecycleOwner6, new androidx.lifecycle.n1_2(4, cardsEventObserver6));
        LiveData liveData7 = getViewModel().shareCsvEvent;
        LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
        CardsEventObserver cardsEventObserver7 = new CardsEventObserver(this, 7);
        liveData7.observe(viewLifecycleOwner7, new androidx.lifecycle.n1_2(4, cardsEventObserver7));
        LiveData liveData8 = getViewModel().startDragRequest;
        LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
        CardsEventObserver cardsEventObserver8 = new CardsEventObserver(this, 0);
        liveData8.observe(viewLifecycleOwner8, new androidx.lifecycle.n1_2(4, cardsEventObserver8));
        // The button that leads to the NFC settings; it is looked up directly and never
        // null-checked.
        final Button settingNfcButton = (Button) view.findViewById(R.id.setting_nfc_button);
        settingNfcButton.setOnClickListener(new CardsClickListener(this, 0));
        // Without this the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true);
        // テスト端末の登録
        List testDeviceIds = ArraysKt.asList(new String[]{"B3EEABB8EE11C2BE770B684D95219ECB", "0E184084031A746E4B4D66A41355EE25", "594EC0BE5326D437F5D6E74F4AD547FA", "0DCCB37271C0FC3586EDC332BC05730A", "7D72B71406DEE4A3DD018937B200EB26", "2EA7AB139B6C7C642BC11FA7FBBFE7FB", "679A426FB4215BF7EECE79E92C7B8037", "31D91078D348A4465570613594AEBE7B", "3A036BF8C651BDD0A9ECE89E3ADA1AB9"});
        // Copies the fixed test-device list into a fresh mutable list before it goes into the
        // request configuration.
        ArrayList deviceIds = new ArrayList();
        deviceIds.clear();
        deviceIds.addAll(testDeviceIds);
        RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, deviceIds, PersonalizationState.DEFAULT);
        MobileAdsClient mobileAds = MobileAdsClient.getInstance();
        // The configuration is swapped under the client's lock so that concurrent readers see
        // either the old or the new value.
        synchronized (mobileAds.lock) {
            RequestConfiguration requestConfiguration2 = mobileAds.requestConfiguration;
            mobileAds.requestConfiguration = requestConfiguration;
            IMobileAdsService service = mobileAds.service;
            // Pushes the new configuration to the bound service only when a service exists and the
            // old values pass this check. A RemoteException is only logged, and the local field
            // keeps the new value anyway.
            if (service != null && (requestConfiguration2.a != -1 || requestConfiguration2.b != -1)) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    service.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                } catch (RemoteException e) {
                    AdsLogger.warn("Unable to set request configuration parcel.", e);
                }
            }
        }
        // A new banner is created and added to the container each time the view is created; the
        // banner of the view before is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        // The new banner is attached to the container before it is sized or loaded.
        adView = new AdView(requireContext());
        ((FrameLayout) view.findViewById(R.id.ad_view_container)).addView(adView);
        AdView adView2 = adView;
        if (adView2 != null) {
            adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // In onViewCreated the container usually has not been laid out yet, so getAdSize falls
            // back to the full display width here.
            final AdSize adSize = getAdSize(view);
            adView2.setAdSize(adSize);
            Logger2.checkParameter("adSize: " + adView2.getAdSize(), "msg");
            AdAndMenuHelper requestBuilder = new AdAndMenuHelper(6);
            adView2.loadAd(new AdRequest(requestBuilder));
            // Reserving the height up front keeps the layout from jumping when the ad arrives.
            adView2.setMinimumHeight(getAdSize(view).a(requireContext()));
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Logger2.checkParameter(menu, "menu");
        Logger2.checkParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_card, menu);
    }

    /**
     * Runs after every invalidateOptionsMenu; both chart and export take the inverse of
     * hideChartAndExport.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Logger2.checkParameter(menu, "menu");
        boolean visible;
        MenuItem findItem;
        if (this.hideChartAndExport) {
            MenuItem chartItem = menu.findItem(R.id.action_chart);
            visible = false;
            if (chartItem != null) {
                chartItem.setVisible(false);
            }
            // If the export item is missing, the method returns early, but the chart item has
            // already been updated.
            findItem = menu.findItem(R.id.action_export);
            if (findItem == null) {
                return;
            }
        } else {
            MenuItem chartItem = menu.findItem(R.id.action_chart);
            visible = true;
            if (chartItem != null) {
                chartItem.setVisible(true);
            }
            findItem = menu.findItem(R.id.action_export);
            if (findItem == null) {
                return;
            }
        }
        findItem.setVisible(visible);
    }

    /**
     * Returns true for every handled item, including test data, and false for unknown ids so other
     * handlers can take them.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Logger2.checkParameter(item, "item");
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // Navigates only while this screen is the current destination, because the action
            // belongs to it; a repeated tap after navigation is ignored.
            NavController controller = FragmentExtensions.findNavController(this);
            NavDestination currentDestination = controller.getCurrentDestination();
            if ((currentDestination != null && currentDestination.getId() == R.id.cardsFragment)) {
                controller.navigate(R.id.action_cardsFragment_to_settingsFragment, null);
            }
        } else if (id == R.id.action_chart) {
            NavController controller = FragmentExtensions.findNavController(this);
            NavDestination currentDestination = controller.getCurrentDestination();
            if ((currentDestination != null && currentDestination.getId() == R.id.cardsFragment)) {
                controller.navigate(R.id.action_cardsFragment_to_chartFragment, null);
            }
        } else if (id == R.id.action_export) {
            CardsViewModel viewModel = getViewModel();
            Context context = requireContext();
            // The exporting flag is raised before the launch, so further taps do nothing while it
            // stays true.
            if (!viewModel.exporting) {
                viewModel.exporting = true;
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                CoroutineUtils.launch(scope, MainDispatcherHolder.dispatcher, 0, (s, c) -> ExportCsvJobKt.exportCsvJob(context, viewModel, (kotlin.coroutines.Continuation) c), 2);
            }
        } else if (id == R.id.action_backup) {
            CardsViewModel viewModel = getViewModel();
            Context context = requireContext();
            // Both backup jobs run on the IO dispatcher in the view model's scope, so they keep
            // running if the fragment's view goes away.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), CoroutineDispatchers.IO, 0, new CopyUseHistoryDbCoroutine(context, null), 2);
        } else if (id == R.id.action_backup_to_json) {
            CardsViewModel viewModel = getViewModel();
            Context context = requireContext();
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), CoroutineDispatchers.IO, 0, new BackupExportContinuation(context, viewModel), 2);
        } else if (id == R.id.action_restore_from_json) {
            CardsViewModel viewModel = getViewModel();
            Context context = requireContext();
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), CoroutineDispatchers.IO, 0, (s, c) -> RestoreBackupSuspendKt.restoreBackupSuspend(viewModel, context, (kotlin.coroutines.Continuation) c), 2);
        } else if (id == R.id.action_rating) {
            String packageName = requireContext().getPackageName();
            // The store app's scheme is tried first; if no activity handles it, the web page is
            // opened instead.
            try {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            } catch (Exception ex) {
                // The outer catch also covers a failure of the web fallback, so the user always
                // gets feedback.
                Toast.makeText(requireContext(), R.string.open_google_play_error, Toast.LENGTH_LONG).show();
            }
        } else {
            int testData;
            if (id == R.id.action_privacy_policy) {
                String privacyPolicyUrl = getString(R.string.url_privacy_policy);
                Logger2.checkExpression(privacyPolicyUrl, "getString(R.string.url_privacy_policy)");
                Uri uri = Uri.parse(privacyPolicyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (Exception ex2) {
                    Toast.makeText(requireContext(), R.string.open_privacy_policy_page_error, Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (id == R.id.action_about) {
                NavController controller = FragmentExtensions.findNavController(this);
                NavDestination currentDestination = controller.getCurrentDestination();
                if ((currentDestination != null && currentDestination.getId() == R.id.cardsFragment)) {
                    controller.navigate(R.id.action_cardsFragment_to_aboutFragment, null);
                }
                return true;
            } else if (id == R.id.action_edy_test_data) {
                // Each test-data item maps to a fixed card-type value that is passed on to the
                // dialog unchanged.
                testData = 196608;
            } else if (id == R.id.action_nanaco_test_data) {
                testData = 65536;
            } else if (id == R.id.action_waon_test_data) {
                testData = 131072;
            } else if (id == R.id.action_train_test_data) {
                testData = 0;
            } else {
                // Not a menu item of this screen.
                return false;
            }
            showTestDataDialog(testData);

        }
        return true;
    }

    // NFCの有無と有効状態をViewModelへ通知する
    @Override
    public final void onStart() {
        // Without super.onStart() the fragment manager throws SuperNotCalledException.
        super.onStart();
        // Runs on every start, so returning from the NFC settings re-evaluates the state. Without
        // an adapter, noNfc is true and disabled is false; otherwise noNfc is false and disabled
        // is the inverse of isEnabled.
        CardsViewModel viewModel = getViewModel();
        Context context = requireContext();
        NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(context);
        MutableLiveData noNfcEvent = viewModel.noNfcEventMutable;
        MutableLiveData nfcDisabledEvent = viewModel.nfcDisabledEventMutable;
        Event event;
        if (defaultAdapter != null) {
            nfcDisabledEvent.setValue(new Event(!defaultAdapter.isEnabled()));
            event = new Event(Boolean.FALSE);
        } else {
            // A device without NFC never reports it as disabled, so only the no-NFC case reaches
            // the observers.
            nfcDisabledEvent.setValue(new Event(Boolean.FALSE));
            event = new Event(Boolean.TRUE);
        }
        noNfcEvent.setValue(event);
    }

    /**
     * Opens the test-data dialog for the given card-type value.
     */
    public final void showTestDataDialog(int cardType) {
        Activity activity = getActivity();
        // Nothing is shown when the fragment is detached, the activity is finishing or the isAdded()
        // check fails.
        if (activity != null && !activity.isFinishing() && isAdded()) {
            TestDataDialogFragment dialog = new TestDataDialogFragment();
            Bundle bundle = new Bundle();
            // Kept in the arguments bundle, so the dialog still has the value after it is
            // recreated.
            bundle.putInt("card_type", cardType);
            dialog.setArguments(bundle);
            // Shown on the parent fragment manager, the same one on which onCreate listens for
            // results.
            dialog.show(getParentFragmentManager(), "TestDataDialog");
        }
    }

    // 画面幅に合わせたバナーサイズを求める
    public final AdSize getAdSize(View view) {
        // Computes an adaptive banner size from the container's width in dp, capped by the screen
        // height.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The container width is 0 before layout; in that case the full display width in pixels is
        // used.
        float widthPixels = view.findViewById(R.id.ad_view_container).getWidth();
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        // Example: 1080 px at density 2.625 gives an adWidth of 411 dp.
        int adWidth = (int) (widthPixels / outMetrics.density);

        Context context = requireContext();
        AdSize adSize = AdSize.i;
        yv0 adsClient = hs.b;
        Context appContext = context.getApplicationContext();
        // The application context is preferred when one exists; otherwise the given context is
        // used.
        if (appContext != null) {
            context = appContext;
        }
        Resources res = context.getResources();
        // Stays -1 when resources or metrics are missing, which selects a fixed size below.
        int heightDp = -1;
        if (!(res == null || res.getDisplayMetrics() == null || res.getConfiguration() == null)) {
            DisplayMetrics dm = res.getDisplayMetrics();
            heightDp = Math.round(((float) dm.heightPixels) / dm.density);
        }
        AdSize adSize2;
        if (heightDp == -1) {
            adSize2 = AdSize.k;
        } else {
            // Caps the height at 15% of the screen height, but never above 90. Example: 891 dp
            // high gives min(90, 134) = 90.
            int maxAdHeight = Math.min(90, Math.round(0.15f * heightDp));
            int adHeight;
            // Picks the height by width band. Example: 411 dp falls in the last band, giving
            // round(411 / 320 * 50) = 64.
            if (adWidth > 655) {
                adHeight = Math.round((((float) adWidth) / 728f) * 90.0f);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round((((float) adWidth) / 468f) * 60.0f);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round((((float) adWidth) / 320f) * 50.0f);
            }
            // Clamps to the cap and then to at least 50. The 50 floor wins over a smaller cap:
            // with 300 dp of height the cap is 45, but the result is 50.
            adHeight = Math.max(Math.min(adHeight, maxAdHeight), 50);
            adSize2 = new AdSize(adWidth, adHeight);
        }
        adSize2.d = true;
        return adSize2;
    }

    @Override
    public final void onPause() {
        // The banner is paused before the fragment itself pauses.
        BaseAdView adViewToResume = adView;
        if (adViewToResume != null) {
            adViewToResume.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The banner is resumed only after the fragment has resumed, the reverse of onPause.
        super.onResume();
        AdView adViewToResume = adView;
        if (adViewToResume != null) {
            adViewToResume.resume();
        }
    }

    @Override
    public final void onDestroy() {
        // Destroyed here and not only in onDestroyView, so a banner kept across view recreation is
        // freed when the fragment goes.
        BaseAdView adViewToDestoy = adView;
        if (adViewToDestoy != null) {
            adViewToDestoy.destroy();
        }
        // Clearing the field stops onPause or onResume from touching a destroyed view.
        adView = null;
        super.onDestroy();
    }

    // 表示中のスナックバーを閉じる
    @Override
    public final void onStop() {
        // Dismisses the bar only if the manager reports it as the current one, checked under the
        // manager's lock.
        BaseTransientBottomBar bar = snackbar;
        if (bar != null) {
            SnackbarManager manager = SnackbarManager.getInstance();
            SnackbarCallback callback = new SnackbarCallback(bar);
            boolean isCurrent;
            synchronized (manager.lock) {
                isCurrent = manager.isCurrentSnackbarLocked(callback);
            }
            if (isCurrent) {
                bar.dismiss();
            }
        }
        // The reference is dropped even if the bar was not dismissed, so a later stop does not act
        // on a stale bar.
        snackbar = null;
        super.onStop();
    }
}
