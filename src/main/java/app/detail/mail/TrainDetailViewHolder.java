/*
 * Builds the multi-line detail text for one transit-style usage record and binds it, along with
 * the card name, into a detail row. bindUsageRecord chooses one of three layouts from the record
 * kind given by ProcessCodeMapper.ordinalOf(EdyCardReader.historyKind(...)). It then appends the
 * number, date, cost, balance, station block, terminal, process name and a kind-specific trailer,
 * in that order. The static helpers buildCostText, stationDetailText and buildSingleStationText
 * each return one block of text. Warning notices are colored with ForegroundColorSpan, which is
 * why the text is built in a SpannableStringBuilder rather than a String.
 */
package app.detail.mail;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import card.reader.EdyCardReader;

import color.ColorResolver;

import felica.FelicaCardReader;

import format.RecordFormatter;


import app.solver.ProcessCodeMapper;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.UsageRecord;

/**
 * The views are looked up once in the constructor and reused on each bind, so rebinding only
 * replaces text and visibility.
 */
public final class TrainDetailViewHolder extends DetailViewHolder {
    public static final TrainDetailViewHolderCompanion Companion = new TrainDetailViewHolderCompanion();
    public final View itemView;
    public final TextView rawDataView;
    /**
     * Only ever hidden; bindPrevUsageRecord never fills it.
     */
    public final TextView prevRawDataView;
    public final TextView cardNameView;
    public final TextView contentDetailView;

    /**
     * findViewById returns null for an id the inflated layout lacks, so the layout must contain
     * raw_data, prev_raw_data, card_name and content_detail or the later setText and setVisibility
     * calls throw.
     */
    public TrainDetailViewHolder(View itemView) {
        this.itemView = itemView;
        rawDataView = itemView.findViewById(R.id.raw_data);
        prevRawDataView = itemView.findViewById(R.id.prev_raw_data);
        cardNameView = itemView.findViewById(R.id.card_name);
        contentDetailView = itemView.findViewById(R.id.content_detail);
    }

    @Override
    public View getView() {
        return itemView;
    }

    @Override
    public void bindUsageRecord(Context c, UsageRecord usageRecord) {
        // The raw data row is hidden for every record kind; nothing in this class writes to it.
        rawDataView.setVisibility(View.GONE);

        // Cases 0 and 1 differ only in their final trailer string, while case 2 uses the datetime
        // template instead of the date template and has no station block. A kind outside 0 to 2
        // leaves the builder empty, so the detail view is cleared.
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder();
        // 0: train, 1: bus, 2: shop
        switch (ProcessCodeMapper.ordinalOf(EdyCardReader.historyKind
                (usageRecord.terminalCode, usageRecord.processCode))) {
            case 0:
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_usage_record_template,
                        usageRecord.number));
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_date_template,
                        RecordFormatter.formatDate(c, usageRecord)));
                // buildCostText can return a Spanned with a warning color, and appending it to the
                // builder keeps that span.
                spannableStringBuilder.append(buildCostText(c, usageRecord));
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_balance_template,
                        RecordFormatter.formatBalance(c, usageRecord)));
                // The station block always ends in two newlines, which leaves a blank line before
                // the terminal line.
                spannableStringBuilder.append(stationDetailText(c, usageRecord));
                spannableStringBuilder.append(
                        c.getString(
                                R.string.train_detail_terminal_template,
                                FelicaCardReader.getTerminalName(
                                        c, usageRecord)));
                spannableStringBuilder.append(
                        c.getString(
                                R.string.train_detail_process_template,
                                EdyCardReader.processName(c, usageRecord)));
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_train_misc));
                break;
            case 1:
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_usage_record_template,
                        usageRecord.number));
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_date_template,
                        RecordFormatter.formatDate(c, usageRecord)));
                spannableStringBuilder.append(buildCostText(c, usageRecord));
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_balance_template,
                        RecordFormatter.formatBalance(c, usageRecord)));
                spannableStringBuilder.append(stationDetailText(c, usageRecord));
                spannableStringBuilder.append(
                        c.getString(
                                R.string.train_detail_terminal_template,
                                FelicaCardReader.getTerminalName(
                                        c, usageRecord)));
                spannableStringBuilder.append(
                        c.getString(
                                R.string.train_detail_process_template,
                                EdyCardReader.processName(c, usageRecord)));
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_bus_misc));
                break;
            case 2:
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_usage_record_template,
                        usageRecord.number));
                // The shop layout skips stationDetailText entirely, so no station or commuter-pass
                // notice appears for kind 2.
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_datetime_template,
                        RecordFormatter.formatDate(c, usageRecord)));
                spannableStringBuilder.append(buildCostText(c, usageRecord));
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_balance_template,
                        RecordFormatter.formatBalance(c, usageRecord)));
                spannableStringBuilder.append(
                        c.getString(
                                R.string.train_detail_terminal_template,
                                FelicaCardReader.getTerminalName(
                                        c, usageRecord)));
                spannableStringBuilder.append(
                        c.getString(
                                R.string.train_detail_process_template,
                                EdyCardReader.processName(c, usageRecord)));
                spannableStringBuilder.append(c.getString(
                        R.string.train_detail_shop_misc));
                break;
        }

        // The whole builder is set at once, so spans from the cost and station blocks survive into
        // the view.
        contentDetailView.setText(spannableStringBuilder);
    }

    @Override
    public void bindPrevUsageRecord(Context c, UsageRecord prev) {
        // Only hides the row; the previous record is ignored.
        prevRawDataView.setVisibility(View.GONE);
    }

    @Override
    public void bindCard(Context c, Card card) {
        String cardDetail = c.getString(
                R.string.detail_card_name_template, card.name);
        cardNameView.setText(cardDetail);
    }

    /**
     * Picks one of three texts, checked in order. An unknown-cost marker gives a colored warning.
     * A process code in transitChargeCodes gives the charge amount, using the new-card template
     * only for code 7. Anything else gives the cost template filled with usageRecord.cost.
     */
    public static CharSequence buildCostText(Context c, UsageRecord usageRecord) {
        CharSequence costText;
        // Integer.MIN_VALUE marks an unknown cost. Because it is tested first, a charge-type
        // record whose cost holds the marker still shows the warning rather than its charge.
        if (usageRecord.cost == Integer.MIN_VALUE) {
            costText = new SpannableStringBuilder();
            int color = ColorResolver.getColor(c,
                    R.color.colorWarningText);
            String unknownCostDescription = c.getString(
                    R.string.train_detail_unknown_cost_description);
            ((SpannableStringBuilder)costText).append(
                    unknownCostDescription,
                    new ForegroundColorSpan(color),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (EdyCardReader.transitChargeCodes().contains(
                usageRecord.processCode)) {
            // This branch reports usageRecord.charge, not cost; for example, a charge record with
            // charge 1000 fills the template with 1000.
            int charge = usageRecord.charge;
            int resId;
            if (usageRecord.processCode == 7) {
                resId = R.string.train_detail_new_card_cost_template;
            } else {
                resId = R.string.train_detail_charge_template;
            }
            costText = c.getString(
                    resId, charge);
        } else {
            costText = c.getString(
                    R.string.train_detail_cost_template,
                    usageRecord.cost);
        }
        return costText;
    }

    /**
     * Recomputes the record kind itself, so it gives a sensible result for any record. Kinds other
     * than 0 and 1 get only "\n\n". The train path reads rawData[3] and the bus path reads
     * rawData[1], so rawData must be non-null and long enough for the index the path uses.
     */
    public static CharSequence stationDetailText(Context c,
                                                  UsageRecord usageRecord) {
        int recordType = ProcessCodeMapper.ordinalOf(EdyCardReader.historyKind
                (usageRecord.terminalCode, usageRecord.processCode));
        int stationDetailType = EdyCardReader.stationDetailType
                (usageRecord.terminalCode, usageRecord.processCode);
        byte[] rawData = usageRecord.rawData;

        String exitStationName = usageRecord.exitStationName;
        String exitLineName = usageRecord.exitLineName;
        String exitCompanyName = usageRecord.exitCompanyName;

        // Kind 0 skips this block and takes the train path below; kind 1 builds the bus text;
        // every other kind returns at once.
        if (recordType != 0) {
            if (recordType != 1) {
                return "\n\n";
            }
            // bus: company, line and stop are stored in the exit fields
            SpannableStringBuilder spannableStringBuilder
                    = new SpannableStringBuilder();
            StringBuilder desc = new StringBuilder();
            // The company name gates everything: without it the bus text is just "unknown", even
            // if a line or stop name is present.
            if (!(exitCompanyName == null ||
                    exitCompanyName.length() == 0)) {
                desc.append(exitCompanyName);
                if (!(exitLineName == null ||
                        exitLineName.length() == 0)) {
                    desc.append(" ");
                    desc.append(exitLineName);
                }
                if (!(exitStationName == null ||
                        exitStationName.length() == 0)) {
                    // A stop name equal to the localized common-stop string is treated as a
                    // placeholder, not a real stop, so it is never printed.
                    boolean commonStop = exitStationName.equals(c.getString(
                            R.string.train_detail_common_bus_stop_name));
                    Integer stopType = usageRecord.busType;
                    if (commonStop) {
                        // For process code 29, a placeholder stop adds nothing after the company
                        // and line.
                        if (usageRecord.processCode != 29) {
                            // busType 3 selects the no-station message; null or any other value
                            // selects the no-bus-stop message.
                            int resId = stopType == null || stopType.intValue() != 3
                                    ? R.string.train_detail_no_bus_stop_info
                                    : R.string.train_detail_no_station_info;
                            desc.append(c.getString(resId));
                        }
                    } else {
                        int resId;
                        // busType 4 adds the getting-on suffix; null or any other value adds
                        // getting-off. Both print the stop name first, after a space.
                        if (stopType == null || stopType.intValue() != 4) {
                            desc.append(" ");
                            desc.append(exitStationName);
                            resId = R.string.train_detail_getting_off_the_bus;
                        } else {
                            desc.append(" ");
                            desc.append(exitStationName);
                            resId = R.string.train_detail_getting_on_the_bus;
                        }
                        desc.append(c.getString(resId));
                    }
                }
            } else {
                desc.append(c.getString(R.string.unknown));
            }
            spannableStringBuilder.append(desc.toString());
            // SAPICA auto charge on the bus
            if (rawData[1] == 23) {
                String autoChargeStr = c.getString(
                        R.string.train_detail_SAPICA_auto_charge_on_bus);
                int autoChargeColor = ColorResolver.getColor(c,
                        R.color.colorWarningText);
                spannableStringBuilder.append("\n");
                spannableStringBuilder.append(autoChargeStr,
                        new ForegroundColorSpan(autoChargeColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Ends the bus block with two newlines, the same as the train path, so callers can
            // append the next line directly.
            spannableStringBuilder.append("\n\n");
            return spannableStringBuilder;
        }

        // 最終的にdetailTextに設定されるもの
        SpannableStringBuilder spannableStringBuilder
                = new SpannableStringBuilder();

        String entryStationName = usageRecord.entryStationName;

        // Type 4 shows two lines, entry then exit. Each falls back to its label plus " unknown"
        // when the station name is null or empty. Company and line names are passed through
        // unchecked.
        if (stationDetailType == 4) {
            // both entry and exit stations
            String entryText;
            if (!(entryStationName == null ||
                    entryStationName.length() == 0)) {
                entryText = c.getString(
                        R.string.train_detail_entraining_station_template,
                        usageRecord.entryCompanyName,
                        usageRecord.entryLineName,
                        entryStationName);
            } else {
                entryText = c.getString(
                        R.string.train_detail_entraining_station)
                        + " " + c.getString(R.string.unknown);
            }

            String exitText;
            if (!(exitStationName == null ||
                    exitStationName.length() == 0)) {
                exitText = c.getString(
                        R.string.train_detail_exiting_station_template,
                        exitCompanyName, exitLineName, exitStationName);
            } else {
                exitText = c.getString(
                        R.string.train_detail_exiting_station)
                        + " " + c.getString(R.string.unknown);
            }
            spannableStringBuilder.append(entryText + "\n" + exitText);
        } else if (stationDetailType == 3
                || (stationDetailType == 2
                && !(entryStationName == null
                || entryStationName.length() == 0))) {
            // Reached for type 3 always (the result can be "unknown"), and for type 2 only when an
            // entry name exists. Any other type shows no station line, only a pass notice if there
            // is one.
            String detailText = buildSingleStationText(
                    c, usageRecord);
            spannableStringBuilder.append(detailText);
        }

        // rawData[3] is a signed byte, and only 3, 4, 5 and 7 add a colored notice on a new line;
        // 4 and 7 share the exit notice. A record whose station branch appended nothing starts
        // with that newline.
        byte commuterPass = rawData[3];
        switch (commuterPass) {
            case 4:
            case 7:
                String exitPassStr = c.getString(
                        R.string.train_detail_exit_by_commuter_pass);
                int exitPassColor = ColorResolver.getColor(c,
                        R.color.colorWarningText);
                spannableStringBuilder.append("\n");
                spannableStringBuilder.append(exitPassStr,
                        new ForegroundColorSpan(exitPassColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                String enterPassStr = c.getString(
                        R.string.train_detail_enter_by_commuter_pass);
                int enterPassColor = ColorResolver.getColor(c,
                        R.color.colorWarningText);
                spannableStringBuilder.append("\n");
                spannableStringBuilder.append(enterPassStr,
                        new ForegroundColorSpan(enterPassColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 5:
                String transferStr = c.getString(
                        R.string.train_detail_transfer_station);
                int transferColor = ColorResolver.getColor(c,
                        R.color.colorWarningText);
                spannableStringBuilder.append("\n");
                spannableStringBuilder.append(transferStr,
                        new ForegroundColorSpan(transferColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            default:
                break;
        }

        // Every train block ends with a blank line, whatever branches ran above.
        spannableStringBuilder.append("\n\n");
        return spannableStringBuilder;
    }

    /**
     * Uses only the entry fields. An empty entry name gives "unknown". A null or empty line name
     * picks the two-argument template (company, station); otherwise the three-argument one adds
     * the line.
     */
    public static String buildSingleStationText(Context c, UsageRecord usageRecord) {
        String res;

        if (usageRecord.entryStationName != null &&
                usageRecord.entryStationName.length() != 0) {
            String stationName = usageRecord.entryStationName;
            String companyName = usageRecord.entryCompanyName;

            if (usageRecord.entryLineName == null ||
                    usageRecord.entryLineName.equals("")) {
                res = c.getString(
                        R.string.train_detail_single_station_template_2args,
                        companyName, stationName);
            } else {
                String lineName = usageRecord.entryLineName;
                res = c.getString(
                        R.string.train_detail_single_station_template_3args,
                        companyName, lineName, stationName);
            }
        } else {
            res = c.getString(R.string.unknown);
        }

        return res;
    }
}
