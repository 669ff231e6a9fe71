/*
 * An empty, final class in the chart package with no members.
 */
package chart;

public final class ChartCompanion {
}
