/*
 * An empty holder with no members; nothing is kept or computed here.
 */
package barchart;

public final class BarChartCompanion {
}
