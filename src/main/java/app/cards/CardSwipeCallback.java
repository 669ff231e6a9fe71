package app.cards;

import recycler.ListItemAnimator;
import recycler.ListViewHolder;

/**
 * An item animator that skips move animations, so swapped cards jump straight to place.
 */
public final class CardSwipeCallback extends ListItemAnimator {
   // Moves are finished at once without animation.
   @Override
   public boolean animateMove(ListViewHolder holder, int fromX, int fromY, int toX, int toY) {
      this.dispatchMoveFinished(holder);
      return false;
   }
}
