/*
 * Formats one usage record into detail text and binds it, along with the card name, into a detail
 * row. bindUsageRecord picks a cost line by exact processCode match, then fills
 * waon_detail_template with the number, date, that cost line and the balance, in that order.
 */
package app.detail.mail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import format.RecordFormatter;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;

public final class WaonDetailViewHolder extends DetailViewHolder {
    public static final WaonDetailViewHolderCompanion Companion = new WaonDetailViewHolderCompanion();
    public final View itemView;
    public final TextView rawDataView;
    public final TextView cardNameView;
    public final TextView contentDetailView;

    public WaonDetailViewHolder(final View itemView) {
        this.itemView = itemView;
        this.rawDataView = itemView.findViewById(R.id.raw_data);
        this.cardNameView = itemView.findViewById(R.id.card_name);
        this.contentDetailView = itemView.findViewById(R.id.content_detail);
    }

    @Override
    public View getView() {
        return itemView;
    }

    @Override
    public void bindUsageRecord(Context context, UsageRecord usageRecord) {
        // The raw data row is hidden for every record; nothing here fills it.
        rawDataView.setVisibility(View.GONE);

        String strDate = RecordFormatter.formatDate(context, usageRecord);
        String strCost;
        // Only exact codes match. The charge codes show charge; auto-charge shows both cost and
        // charge. Any unlisted code falls to the generic template, which shows cost plus charge,
        // so a record with cost 300 and charge 0 shows 300.
        switch(usageRecord.processCode) {
            case 131076: // 支払い
                strCost = context.getString(R.string.waon_detail_cost_template,
                        usageRecord.cost);
                break;
            case 131084:
            case 131088: // チャージ
                strCost = context.getString(
                        R.string.waon_detail_charge_template,
                        usageRecord.charge);
                break;
            case 131096: // ポイントダウンロード
                strCost = context.getString(
                        R.string.waon_detail_point_download_template,
                        usageRecord.charge);
                break;
            case 131100: // オートチャージ
                strCost = context.getString(
                        R.string.waon_detail_auto_charge_template,
                        usageRecord.cost, usageRecord.charge
                );
                break;
            default: // 不明
                strCost = context.getString(
                        R.string.detail_cost_template,
                        usageRecord.cost + usageRecord.charge);
                break;
        }
        // The balance is formatted by the shared formatter, so its display matches the other
        // detail views that use it.
        String balance = RecordFormatter.formatBalance(context, usageRecord);
        String detail = context.getString(
                R.string.waon_detail_template,
                usageRecord.number,
                strDate,
                strCost,
                balance);
        contentDetailView.setText(detail);
    }

    /**
     * Left empty, so no previous-record data is shown in this row.
     */
    @Override
    public void bindPrevUsageRecord(Context context,
                                    UsageRecord prevUsageRecord) {

    }

    @Override
    public void bindCard(Context context, Card card) {
        String cardDetail = context.getString(
                R.string.detail_card_name_template, card.name);
        cardNameView.setText(cardDetail);
    }
}
