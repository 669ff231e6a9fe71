/*
 * Fills the fragment's period or category spinner from a list of names and then restores the
 * position kept in shared preferences under that selector's key. It acts as a one-argument Kotlin
 * function, taking the list as its argument and returning Unit.
 */
package chart;

import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.drarera.cardadmin.ui.chart.ChartFragment;

/**
 * Fills the period (mode 1) or category (mode 0) selector and selects the stored choice.
 */
public final class PreferenceRestorer implements Function1<Object, Unit> {
    public final ChartFragment fragment;
    public final SharedPreferences preferences;
    public final int mode;

    public PreferenceRestorer(ChartFragment fragment, SharedPreferences preferences, int mode) {
        this.fragment = fragment;
        this.preferences = preferences;
        this.mode = mode;
    }

    @Override
    public Unit invoke(Object value) {
        final List<?> names = (List<?>) value;
        final Spinner selector = mode == 1 ? fragment.periodSelector : fragment.categorySelector;
        final ArrayAdapter<Object> adapter = new ArrayAdapter<>(fragment.requireContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.addAll(names);
        selector.setAdapter(adapter);
        // Mode 1 reads pref_period_no and any other mode pref_category_no; a key never written
        // gives 0, the first name.
        final int position = preferences.getInt(mode == 1 ? "pref_period_no" : "pref_category_no", 0);
        // A stored position outside the list, say 5 when only 3 names arrive, is ignored and the
        // spinner keeps its default choice.
        if (0 <= position && position < names.size()) {
            selector.setSelection(position);
        }
        return Unit.INSTANCE;
    }
}
