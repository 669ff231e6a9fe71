/*
 * Fills a second card kind's detail view from a usage record and its card, with the same steps as
 * the other holders. The three text views are found once in the constructor. Each usage record
 * bind hides the raw data view, picks a cost line by process code, and combines the record number,
 * date, cost and balance into one text. The card bind writes only the card's name.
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

public final class NanacoDetailViewHolder extends DetailViewHolder {

    public static final NanacoDetailViewHolderCompanion Companion = new NanacoDetailViewHolderCompanion();
    public final View view;
    public final TextView rawDataText;
    public final TextView cardNameText;
    public final TextView detailText;

    /**
     * findViewById gives null for an id the layout lacks, so raw_data, card_name and
     * content_detail must all be present, or binding throws NullPointerException.
     */
    public NanacoDetailViewHolder(View view) {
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
        // Codes 65647, 65648, 65655, 65667 and 65628 each format the charge with their own
        // template, and 65607 alone formats the cost.
        switch (usageRecord.processCode) {
                case 65647:
                    cost = context.getString(R.string.nanaco_detail_charge_template, new Object[]{charge});
                    costExpression = "{\n                // \u30c1\u30e3\u30fc\u2026ord.charge)\n            }";
                    break;
                case 65648:
                    cost = context.getString(R.string.nanaco_detail_complex_charge_template, new Object[]{charge});
                    costExpression = "{\n                // \u30af\u30ec\u30b8\u2026ord.charge)\n            }";
                    break;
                case 65655:
                    cost = context.getString(R.string.nanaco_detail_auto_charge_template, new Object[]{charge});
                    costExpression = "{\n                // \u30af\u30ec\u30b8\u2026ord.charge)\n            }";
                    break;
                case 65667:
                    cost = context.getString(R.string.nanaco_detail_point_exchange_template, new Object[]{charge});
                    costExpression = "{\n                // \u30dd\u30a4\u30f3\u2026ord.charge)\n            }";
                    break;
                case 65607:
                    cost = context.getString(R.string.nanaco_detail_cost_template, new Object[]{usageRecord.cost});
                    costExpression = "{\n                // \u652f\u6255\u3044\u2026ecord.cost)\n            }";
                    break;
                case 65628:
                    cost = context.getString(R.string.nanaco_detail_credit_card_charge_template, new Object[]{charge});
                    costExpression = "{\n                // \u30af\u30ec\u30b8\u2026ord.charge)\n            }";
                    break;
                // An unlisted code shows the sum of cost and charge. For example, cost 500 with
                // charge 200 shows 700, and cost 0 with charge 200 shows 200.
                default:
                    cost = context.getString(R.string.detail_cost_template, new Object[]{usageRecord.cost + charge});
                    costExpression = "{\n                // \u4e0d\u660e\n\u2026ord.charge)\n            }";
                    break;
        }
        // costExpression is used only as the text passed with this check and never reaches the
        // screen.
        Logger2.checkNotNullExpressionValue(cost, costExpression);
        // Both the date and the balance text come from RecordFormatter, so their format is set
        // there, not in this class.
        String balance = RecordFormatter.formatBalance(context, usageRecord);
        // Arguments fill the template by position, so number, date, cost, balance must stay in the
        // template's order.
        String text = context.getString(R.string.nanaco_detail_template, new Object[]{usageRecord.number, date, cost, balance});
        Logger2.checkNotNullExpressionValue(text, "c.getString(R.string.nan\u2026ber, date, cost, balance)");
        this.detailText.setText(text);
    }

    @Override
    public final void bindCard(Context context, Card card) {
        Logger2.checkNotNullParameter(card, "card");
        // Each call overwrites the card name line, and no other card field is read.
        String string = context.getString(R.string.detail_card_name_template, new Object[]{card.name});
        this.cardNameText.setText(string);
    }

    @Override
    public final void bindPrevUsageRecord(Context context, UsageRecord usageRecord) {
        Logger2.checkNotNullParameter(usageRecord, "prev");
    }
}
