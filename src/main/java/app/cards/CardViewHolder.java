/*
 * Holds one card row's views, found once when the row is created so that each bind does not search
 * the view tree again. CardListAdapter.onBindViewHolder reads the image, name, balance, date and
 * points views from here, and the view model is kept with the holder. Each cast assumes that the
 * layout's ids name an ImageView or a TextView as declared.
 */
package app.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.Logger2;

import net.drarera.cardadmin.R;

import recycler.ItemHolder;

public final class CardViewHolder extends ItemHolder {
    public final TextView balance;
    public final TextView date;
    public static final CardViewHolderCompanion Companion = new CardViewHolderCompanion();
    public final ImageView image;
    public final TextView name;
    public final TextView points;
    public final CardsViewModel viewModel;

    public CardViewHolder(View view, CardsViewModel viewModel) {
        super(view);
        this.viewModel = viewModel;
        View found = view.findViewById(R.id.card_image);
        Logger2.checkExpression(found, "itemView.findViewById(R.id.card_image)");
        this.image = (ImageView) found;
        found = view.findViewById(R.id.card_item_name);
        Logger2.checkExpression(found, "itemView.findViewById(R.id.card_item_name)");
        this.name = (TextView) found;
        found = view.findViewById(R.id.card_item_balance);
        Logger2.checkExpression(found, "itemView.findViewById(R.id.card_item_balance)");
        this.balance = (TextView) found;
        found = view.findViewById(R.id.card_item_date);
        Logger2.checkExpression(found, "itemView.findViewById(R.id.card_item_date)");
        this.date = (TextView) found;
        found = view.findViewById(R.id.card_item_points);
        Logger2.checkExpression(found, "itemView.findViewById(R.id.card_item_points)");
        this.points = (TextView) found;
    }
}
