/*
 * Handles drag-to-reorder for the card list. Each onMove records the swap of two positions in the
 * view model's cardMoves list and tells the adapter. When the drag ends, clearView restores the
 * dragged row's look and replays the recorded swaps on a list of indices to get the new order. It
 * then clears the swaps and, only if the order changed, starts saveCardOrderJob. Because cardMoves
 * lives in the view model, swaps from every onMove of one drag build up until clearView uses them.
 */
package app.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.CoroutineUtils;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Iterator;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.ui.cards.CardsFragment;


import util.Logger2;

import kotlin.Pair;


public final class CardDragCallback extends ItemTouchHelper.Callback {
   public final CardListAdapter adapter;
   public final CardsFragment fragment;

   public CardDragCallback(CardListAdapter adapter, CardsFragment fragment) {
      this.adapter = adapter;
      this.fragment = fragment;
   }

   /**
    * Rows move up and down only, and are not swiped.
    */
   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
   }

   /**
    * Each step of a drag swaps two neighbouring rows; the swap is recorded so clearView can save the new order.
    */
   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      // Positions are read before notifyItemMoved, so they are the rows' places before this step.
      int from = viewHolder.getBindingAdapterPosition();
      int to = target.getBindingAdapterPosition();
      this.fragment.getViewModel().cardMoves.add(new Pair(from, to));
      this.adapter.notifyItemMoved(from, to);
      return true;
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
   }

   /**
    * A drag starts from a press on the card image, while a long press opens the card's menu.
    */
   @Override
   public boolean isLongPressDragEnabled() {
      return false;
   }

   @Override
   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      View itemView = viewHolder.itemView;
      // ItemTouchHelper keeps the row's elevation from before the drag under this tag. Since
      // super.clearView is not called, this method restores it and resets the tag and the drag
      // offsets itself.
      Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
      if (tag instanceof Float) {
         float elevation = (Float) tag;
         ViewCompat.setElevation(itemView, elevation);
      }

      itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
      itemView.setTranslationX(0.0F);
      itemView.setTranslationY(0.0F);
      CardsFragment fragment = this.fragment;
      RecyclerView listView = fragment.listView;
      listView.setItemAnimator(null);
      CardsViewModel viewModel = fragment.getViewModel();
      int numCards = this.adapter.getItemCount();
      ArrayList reorderList = viewModel.cardMoves;
      // With no recorded swaps or an empty adapter nothing is saved, and cardMoves is then left as
      // it is.
      if (reorderList.size() <= 0 || numCards <= 0) {
         return;
      }

      StringBuilder message = new StringBuilder();
      message.append("refreshCardOrder. numCards = ");
      message.append(numCards);
      message.append(", reorderCardList = ");
      message.append(reorderList);
      message.toString();
      // order starts as the identity [0, 1, ..., numCards - 1]. After the replay, order.get(i) is
      // the old position of the card now shown at position i.
      ArrayList order = new ArrayList(numCards);

      for(int i = 0; i < numCards; ++i) {
         order.add(i);
      }

      Iterator iterator = reorderList.iterator();

      // Replay the recorded swaps to get the new card order.
      while(iterator.hasNext()) {
         Pair pair = (Pair)iterator.next();
         int from = ((Number) pair.getFirst()).intValue();
         int to = ((Number) pair.getSecond()).intValue();
         // Example: dragging the first of three rows to the bottom records (0,1) then (1,2), so
         // order goes [0,1,2] to [1,0,2] to [1,2,0], and the card from position 0 ends at position
         // 2.
         int moved = (Integer)order.get(from);
         order.set(from, order.get(to));
         order.set(to, moved);
      }

      // The swaps are cleared before the identity check, so a drag that puts the row back where it
      // started still leaves an empty list for the next drag.
      reorderList.clear();
      message = new StringBuilder();
      message.append("order = ");
      message.append(order);
      message.toString();
      ArrayList identity = new ArrayList(numCards);

      for(int i = 0; i < numCards; ++i) {
         identity.add(i);
      }

      // Swaps that cancel out, such as (0,1) then (1,0), give back the identity, and no save is
      // started.
      if (Logger2.areEqual(order, identity)) {
         return;
      }

      // The save runs on the IO dispatcher inside the view model's scope, so it ends with the view
      // model, not with this list view.
      CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), 0, (s, c) -> SaveCardOrderJobKt.saveCardOrderJob(viewModel, order, (kotlin.coroutines.Continuation) c), 2);
   }
}
