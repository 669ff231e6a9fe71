package format;

import android.content.Context;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.model.use_history.UsageRecord;

/**
 * The date and balance texts of a usage record on the detail screen.
 */
public final class RecordFormatter {
    private RecordFormatter() {}

    // The date, with the time when the record has one
    public static String formatDate(Context context, UsageRecord usageRecord) {
        if (usageRecord.hour == null || usageRecord.minute == null) {
            return context.getString(R.string.record_date_template, usageRecord.year, usageRecord.month, usageRecord.date);
        }
        return context.getString(R.string.record_datetime_template, usageRecord.year, usageRecord.month, usageRecord.date,
                usageRecord.hour, usageRecord.minute);
    }

    public static String formatBalance(Context context, UsageRecord usageRecord) {
        return context.getString(R.string.record_balance_template, usageRecord.balance);
    }
}
