package barchart;

/**
 * Marks who hears of bar selections on a BarChart.
 */
public interface SelectionListener {
}
