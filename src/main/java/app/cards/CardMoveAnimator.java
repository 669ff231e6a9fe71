/*
 * Item animator built on DefaultItemAnimator whose moves end at once; returning false tells
 * RecyclerView no pending move animation needs running.
 */
package app.cards;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class CardMoveAnimator extends DefaultItemAnimator {
   // Moves are finished at once without animation.
   @Override
   public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
      this.dispatchMoveFinished(holder);
      return false;
   }
}
