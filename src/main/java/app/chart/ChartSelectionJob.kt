/*
 * Moves the fragment's card selector to the view model's selected card index, skipping any
 * negative index.
 */
package app.chart

import net.drarera.cardadmin.ui.chart.ChartFragment

suspend fun chartSelectionJob(chartFragment: ChartFragment) {
    val selectedCardIndex: Int = chartFragment.getViewModel().getSelectedCardIndex()
    if (selectedCardIndex >= 0) {
        chartFragment.cardSelector.setSelection(selectedCardIndex)
    }
}
