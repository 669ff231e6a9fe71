/*
 * Fills one card kind's detail view from a usage record and its card. The constructor looks up
 * three text views once. bindUsageRecord hides the raw data view and builds a single detail text
 * from the record's number, its date, a cost line chosen by process code, and its balance.
 * bindCard writes the card name line.
 */
package app.detail.mail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import format.RecordFormatter;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;

import util.Logger2;

public final class EdyDetailViewHolder extends DetailViewHolder {
    public static final EdyDetailViewHolderCompanion Companion = new EdyDetailViewHolderCompanion();
    public final View view;
    public final TextView rawDataText;
    public final TextView cardNameText;
    public final TextView detailText;

    /**
     * findViewById returns null for a missing id, so the layout must contain raw_data, card_name
     * and content_detail, or later binds throw NullPointerException.
     */
    public EdyDetailViewHolder(View view) {
        this.view = view;
        this.rawDataText = view.findViewById(R.id.raw_data);
        this.cardNameText = view.findViewById(R.id.card_name);
        this.detailText = view.findViewById(R.id.content_detail);
    }

    @Override
    public final View getView() {
        return this.view;
    }

    @Override
    public final void bindUsageRecord(Context context, UsageRecord usageRecord) {
        Logger2.checkNotNullParameter(usageRecord, "usageRecord");
        // The raw data view is hidden.
        this.rawDataText.setVisibility(View.GONE);
        String date = RecordFormatter.formatDate(context, usageRecord);
        int charge = usageRecord.charge;
        String cost;
        String costExpression;
        // Codes 196610, 196612 and 196616 each format the charge amount with their own template,
        // and 196640 formats the cost.
        switch (usageRecord.processCode) {
            case 196610:
                cost = context.getString(R.string.edy_detail_charge_template, new Object[]{charge});
                costExpression = "{\n                // \u30c1\u30e3\u30fc\u2026ord.charge)\n            }";
                break;
            case 196612:
                cost = context.getString(R.string.edy_detail_gift_template, new Object[]{charge});
                costExpression = "{\n                // \u30c1\u30e3\u30fc\u2026ord.charge)\n            }";
                break;
            case 196616:
                cost = context.getString(R.string.edy_detail_charge_my_number_card_template, new Object[]{charge});
                costExpression = "{\n                // \u30c1\u30e3\u30fc\u2026          )\n            }";
                break;
            case 196640:
                cost = context.getString(R.string.edy_detail_cost_template, new Object[]{usageRecord.cost});
                costExpression = "{\n                // \u652f\u6255\u3044\u2026ecord.cost)\n            }";
                break;
            default:
                // Any other code shows cost plus charge. For example, cost 300 with charge 0 shows
                // 300, and cost 0 with charge 1000 shows 1000.
                cost = context.getString(R.string.detail_cost_template, new Object[]{usageRecord.cost + charge});
                costExpression = "{\n                // \u4e0d\u660e\n\u2026          )\n            }";
                break;
        }
        // costExpression is passed only to this check and is never shown in the view.
        Logger2.checkNotNullExpressionValue(cost, costExpression);
        String balance = RecordFormatter.formatBalance(context, usageRecord);
        // The format arguments are positional, so the order number, date, cost, balance must match
        // the template's placeholders.
        String text = context.getString(R.string.edy_detail_template, new Object[]{usageRecord.number, date, cost, balance});
        Logger2.checkNotNullExpressionValue(text, "context.getString(\n     \u2026        balance\n        )");
        this.detailText.setText(text);
    }

    @Override
    public final void bindCard(Context context, Card card) {
        Logger2.checkNotNullParameter(card, "card");
        // Replaces the card name text on every call, and only the card's name is used.
        String string = context.getString(R.string.detail_card_name_template, new Object[]{card.name});
        this.cardNameText.setText(string);
    }

    @Override
    public final void bindPrevUsageRecord(Context context, UsageRecord usageRecord) {
        Logger2.checkNotNullParameter(usageRecord, "prev");
    }
}
