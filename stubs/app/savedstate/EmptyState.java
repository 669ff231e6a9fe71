// Stands for the empty state object behind androidx.customview.view.AbsSavedState.EMPTY_STATE.
package app.savedstate;

public final class EmptyState extends SavedState {}
