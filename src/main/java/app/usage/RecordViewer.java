/*
 * Fills one two-line list row from a usage record and its card. The title holds the date, an
 * optional time and the card name. The detail holds the amount or charge and the stations the
 * record names.
 */
package app.usage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;

/**
 * A row of a usage-record list: date and time (and card) above, amount and stations below.
 */
public final class RecordViewer extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView detail;

    public RecordViewer(View view) {
        super(view);
        this.title = view.findViewById(android.R.id.text1);
        this.detail = view.findViewById(android.R.id.text2);
    }

    public final void show(Context context, UsageRecord record, Card card) {
        // A null record leaves the row showing whatever it held before.
        if (record == null) {
            return;
        }
        String date = record.year + "/" + record.month + "/" + record.date;
        // Time is added only when both parts are known; minutes are zero-padded, so 9 and 5 give
        // 9:05.
        if (record.hour != null && record.minute != null) {
            date += String.format(" %d:%02d", record.hour, record.minute);
        }
        title.setText(card != null ? date + "  " + card.name : date);
        // Integer.MIN_VALUE marks an unknown cost, as the detail screen shows it; a charge shows its amount
        String text = record.cost == Integer.MIN_VALUE
                ? context.getString(R.string.train_detail_unknown_cost_description).trim()
                : record.charge > 0 ? context.getString(R.string.detail_charge_template, record.charge)
                : context.getString(R.string.detail_cost_template, record.cost);
        // Each station is appended only when named, so a lone exit station reads as the amount, a
        // dash and its name.
        if (record.entryStationName != null) {
            text += "  " + record.entryStationName;
        }
        if (record.exitStationName != null) {
            text += " - " + record.exitStationName;
        }
        detail.setText(text);
    }
}
