/*
 * Shows a chart screen where three spinners choose a period, a card and a category, and the view
 * model supplies the spinner options, the bar chart data and the usage record list. Each view
 * model stream is observed on the view lifecycle. Selection changes lead to refreshChart, which
 * starts a background load on the view model's own scope. The lastPeriod, lastCard and
 * lastCategory fields remember which selection was last loaded, so an unchanged selection is not
 * reloaded. Selections are kept in the instance state bundle across recreation and in the
 * "ChartActivity" preferences when the fragment pauses.
 */
package net.drarera.cardadmin.ui.chart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o1_2;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.n1_2;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import chart.ChartCompanion;
import chart.ChartObserver;
import app.chart.ChartViewModel;
import chart.ItemSelectedListener;
import app.chart.PeriodChartLoader;
import chart.PreferenceRestorer;
import chart.UsageRecordAdapter;

import app.backup.CoroutineUtils;

import decoration.ListDivider;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.Dispatchers;

import kotlin.LazyKt;

import java.util.List;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.ui.chart.bar_chart_view.BarChart;

import app.backup.ui.ViewModelExtrasProvider;
import app.backup.ui.ViewModelFactoryProvider;
import app.backup.ui.ViewModelOwnerProvider;
import app.backup.ui.ViewModelStoreProvider;

import kotlin.jvm.internal.Reflection;

import barchart.SelectionListener;

import util.CursorUtil;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class ChartFragment extends Fragment implements SelectionListener {

    public static final ChartCompanion Companion = new ChartCompanion();

    /**
     * The view model is not built here; it is created on the first getViewModel call, using the
     * store, extras and factory taken from the owner that the inner lazy yields.
     */
    public final Lazy viewModelDelegate;

    public final ChartViewModel getViewModel() {
        return (ChartViewModel) viewModelDelegate.getValue();
    }

    /**
     * Passing the layout id to the base constructor lets Fragment inflate the view itself before
     * onViewCreated runs.
     */
    public ChartFragment() {
        super(net.drarera.cardadmin.R.layout.fragment_chart);

        o1_2 ownerProducer = new o1_2(4, this);
        Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(ownerProducer, 3));
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChartViewModel.class), new ViewModelStoreProvider(viewModelLazy, 3), new ViewModelExtrasProvider(viewModelLazy, 3), new ViewModelFactoryProvider(this, viewModelLazy, 2));

        // -1 equals Spinner's invalid position, so any real selection differs from these values
        // and the first complete selection always triggers a load.
        lastPeriod = -1;
        lastCard = -1;
        lastCategory = -1;
        lastBarIndex = -1;
    }

    public Spinner periodSelector;
    public Spinner cardSelector;
    public Spinner categorySelector;
    public BarChart barChart;
    public View emptyView;
    public RecyclerView listView;

    public int lastPeriod;
    public int lastCard;
    public int lastCategory;
    public int lastBarIndex;
    /**
     * Defaults to 0 when no saved state exists.
     */
    public float scrollValue;

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        ActionBar titleBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (titleBar != null) {
            titleBar.setTitle(getString(net.drarera.cardadmin.R.string.chart_screen_title));
        }

        // The fields must be assigned before the listeners and observers below, and before
        // onSaveInstanceState or onPause read them.
        periodSelector = root.findViewById(net.drarera.cardadmin.R.id.period_selector);
        cardSelector = root.findViewById(net.drarera.cardadmin.R.id.card_selector);
        categorySelector = root.findViewById(net.drarera.cardadmin.R.id.category_selector);
        barChart = root.findViewById(net.drarera.cardadmin.R.id.bar_chart);
        listView = root.findViewById(net.drarera.cardadmin.R.id.usage_record_list);
        emptyView = root.findViewById(net.drarera.cardadmin.R.id.empty);

        // The adapter gets the view lifecycle scope, so work it starts there is cancelled when the
        // view is destroyed, not when the fragment is.
        var adapter = new UsageRecordAdapter(requireContext(), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        listView.setAdapter(adapter);
        var divider = new ListDivider(requireContext());
        listView.addItemDecoration(divider);

        // This is the same preference file that onPause writes, so the restorers see the values
        // stored at the last pause.
        var preferences = requireContext().getSharedPreferences("ChartActivity", Context.MODE_PRIVATE);

        // 保存した状態を復元する
        if (savedInstanceState != null) {
            // A missing key falls back to -1, which is the same not-yet-loaded sentinel the
            // constructor sets.
            lastPeriod = savedInstanceState.getInt("key_period", -1);
            lastCard = savedInstanceState.getInt("key_card", -1);
            lastCategory = savedInstanceState.getInt("key_category", -1);
            lastBarIndex = savedInstanceState.getInt("key_bar_index", -1);
            scrollValue = savedInstanceState.getFloat("key_scroll_value", 0);
        }

        getViewModel().getPeriodTypes().observe(getViewLifecycleOwner(), new n1_2(5, new PreferenceRestorer(this, preferences, 1)));
        periodSelector.setOnItemSelectedListener(new ItemSelectedListener(this, 2));

        getViewModel().getCardNames().observe(getViewLifecycleOwner(), new n1_2(5, new ChartObserver(this, 1)));
        cardSelector.setOnItemSelectedListener(new ItemSelectedListener(this, 0));

        getViewModel().getCategoryTypes().observe(getViewLifecycleOwner(), new n1_2(5, new PreferenceRestorer(this, preferences, 0)));
        categorySelector.setOnItemSelectedListener(new ItemSelectedListener(this, 1));

        // Adds this fragment to the chart's own listener collection, so the chart reports bar
        // selections to it.
        barChart.selectionListeners.add(this);

        getViewModel().getChartData().observe(getViewLifecycleOwner(), new n1_2(5, new ChartObserver(this, 0)));

        getViewModel().getUsageRecords().observe(getViewLifecycleOwner(), new n1_2(5, new BarRecordsObserver(11, this, adapter)));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Positions are read straight from the widgets; the keys match those read back in
        // onViewCreated.
        outState.putInt("key_period", periodSelector.getSelectedItemPosition());
        outState.putInt("key_card", cardSelector.getSelectedItemPosition());
        outState.putInt("key_category", categorySelector.getSelectedItemPosition());
        outState.putInt("key_bar_index", barChart.getSelectedBarIndex());
        outState.putFloat("key_scroll_value", barChart.getScrollValue());
    }

    @Override
    public final void onDestroyView() {
        // same flag update as the base implementation
        super.onDestroyView();
        // The list view is null if no view was ever created; otherwise the adapter's cursor is
        // closed together with the view.
        RecyclerView recyclerView = this.listView;
        if (recyclerView != null) {
            UsageRecordAdapter listAdapter = (UsageRecordAdapter) recyclerView.getAdapter();
            if (listAdapter != null) {
                CursorUtil.close(listAdapter.cursor);
            }
        }
    }

    @Override
    public final void onPause() {
        var preferences = requireContext().getSharedPreferences("ChartActivity", Context.MODE_PRIVATE);
        var editor = preferences.edit();

        // Period and category are saved as spinner positions, but the card is saved as its IDm
        // string.
        editor.putInt("pref_period_no", periodSelector.getSelectedItemPosition());
        var model = getViewModel();
        int position = cardSelector.getSelectedItemPosition();
        List list = (List) model.getCards().getValue();
        if (list != null) {
            String name;
            int size = list.size();
            // With two or more cards, position 0 is the all-cards entry and position p maps to
            // list[p-1]; for 3 cards, position 2 gives list.get(1). With exactly one card,
            // position 0 maps straight to list.get(0). An empty list, position 0 in the multi-card
            // case, or any position out of range saves "all cards".
            switch (size) {
                case 0:
                    name = "all cards";
                    break;
                case 1:
                    if (position == 0) {
                        name = ((Card) list.get(position)).IDm;
                    } else {
                        name = "all cards";
                    }
                    break;
                default:
                    // For 3 cards, position 3 gives list.get(2) and position 4 falls back to "all
                    // cards", as does -1 when nothing is selected.
                    if (0 < position && size >= position) {
                        name = ((Card) list.get(position - 1)).IDm;
                    } else {
                        name = "all cards";
                    }
                    break;
            }
            // Written only once the card list has loaded; before that, the previously stored
            // pref_card_idm is left untouched.
            model.getApplication().getSharedPreferences("ChartActivity", Context.MODE_PRIVATE).edit().putString("pref_card_idm", name).apply();
        }
        editor.putInt("pref_category_no", categorySelector.getSelectedItemPosition());
        editor.apply();
        // same flag update as the base implementation
        super.onPause();
    }

    // Reloads the chart when a selection changed or no bar data set has been requested yet
    public static final void refreshChart(ChartFragment fragment) {
        // A position of -1 means that spinner has no selection yet, so nothing loads until all
        // three have one.
        int selectedCard = fragment.cardSelector.getSelectedItemPosition();
        int selectedPeriod = fragment.periodSelector.getSelectedItemPosition();
        int selectedCategory = fragment.categorySelector.getSelectedItemPosition();

        if (selectedCard != -1 && selectedPeriod != -1 && selectedCategory != -1) {
            // Example: on the first call lastCard is -1 and the selected card is 0, so a load
            // starts; a repeat call with the same three positions and the flag already true is
            // skipped.
            if (fragment.lastCard != selectedCard || fragment.lastPeriod != selectedPeriod || fragment.lastCategory != selectedCategory || !fragment.getViewModel().barDataSetRequired) {
                var vm = fragment.getViewModel();
                // The flag is set before launching, so another call with an unchanged selection
                // does not start a second load.
                vm.barDataSetRequired = true;
                // The load runs on the IO dispatcher in the view model's scope, so it continues
                // across view recreation until the view model is cleared.
                CoroutineUtils.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), 0, new PeriodChartLoader(selectedCard, vm, selectedPeriod, selectedCategory), 2);
                // The last-loaded values are updated as soon as the load is launched, not when it
                // completes.
                fragment.lastCard = selectedCard;
                fragment.lastPeriod = selectedPeriod;
                fragment.lastCategory = selectedCategory;
            }
        }
    }
}
