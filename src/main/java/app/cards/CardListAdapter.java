/*
 * Binds paged card records to list rows. Each row shows a card image, name, balance, an optional
 * last-read date and, for some card types, points. Rows are created with a CardViewHolder that
 * caches the row's views. onBindViewHolder reads the item through the paging differ, derives the
 * text and image from the card fields, string resources and shared preferences, then attaches
 * fresh touch, click and long-press listeners tied to that item. The shared DIFF_CALLBACK lets the
 * differ match rows by card id.
 */
package app.cards;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.CardWithPoints;
import app.cardadmin.ui.UsageRecordHelper;

import util.Logger2;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import listeners.ItemClickListener;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.model.use_history.Card;

import paging.PagingAdapterBase;
import paging.PagingDiffer;

import preference.PreferenceNames;

import recycler.ItemHolder;

import text.TextSearch;

public final class CardListAdapter extends PagingAdapterBase {
    public static final CardListAdapterCompanion Companion = new CardListAdapterCompanion();
    /**
     * One callback instance with view type 0 serves every adapter.
     */
    public static final CardDiffCallback DIFF_CALLBACK = new CardDiffCallback(0);
    public final Context context;
    public final CardsViewModel viewModel;

    public CardListAdapter(Context context, CardsViewModel viewModel) {
        super(DIFF_CALLBACK);
        Logger2.checkParameter(viewModel, "cardsViewModel");
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger2.checkParameter(parent, "parent");
        CardsViewModel viewModel = this.viewModel;
        Logger2.checkParameter(viewModel, "cardsViewModel");
        // attachToRoot is false because the list attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        Logger2.checkExpression(view, "view");
        return new CardViewHolder(view, viewModel);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        CardViewHolder cardHolder = (CardViewHolder) holder;
        PagingDiffer differ = this.differ;
        Object found;
        // inGetItem is true only during the presenter lookup and is reset in finally even if
        // getItem throws.
        try {
            differ.inGetItem = true;
            found = differ.presenter.getItem(position);
        } finally {
            differ.inGetItem = false;
        }
        CardWithPoints item = (CardWithPoints) found;
        Logger2.checkParameter("onBindViewHolder. position = " + position + ", item = " + item, "msg");
        // A null item, such as a placeholder not yet loaded, is left unbound, so the row keeps
        // whatever it showed before.
        if (item != null) {
            Context context = this.context;
            Logger2.checkParameter(context, "context");
            Card card = item.card;
            int iconType = card.iconType;
            // The card's icon type, as text, is matched against the values array, and the name at
            // the same index in the names array is used, so the two arrays must line up. No match
            // leaves cardName null.
            String codeText = String.valueOf(iconType);
            String[] nameValues = context.getResources().getStringArray(R.array.card_name_values);
            Logger2.checkExpression(nameValues, "context.resources.getStr\u2026R.array.card_name_values)");
            String[] names = context.getResources().getStringArray(R.array.card_names);
            Logger2.checkExpression(names, "context.resources.getStr\u2026Array(R.array.card_names)");
            int length = nameValues.length;
            int index = 0;

            String cardName;
            while (true) {
                if (index >= length) {
                    cardName = null;
                    break;
                }

                if (Logger2.areEqual(codeText, nameValues[index])) {
                    cardName = names[index];
                    break;
                }

                ++index;
            }

            // The image follows the card's name, or its code when no name is known
            int imageRes;
            // The lowercased name is checked for each keyword in order and the first hit picks the
            // drawable. A name holding two keywords gets the earlier one, and no hit gives the
            // generic image.
            if (cardName != null) {
                Locale locale = Locale.getDefault();
                Logger2.checkExpression(locale, "getDefault()");
                String lowerName = cardName.toLowerCase(locale);
                Logger2.checkExpression(lowerName, "this as java.lang.String).toLowerCase(locale)");
                if (TextSearch.indexOf(lowerName, "suica", 0, false, 2) >= 0) {
                    imageRes = R.drawable.suica;
                } else if (TextSearch.indexOf(lowerName, "pasmo", 0, false, 2) >= 0) {
                    imageRes = R.drawable.pasmo;
                } else if (TextSearch.indexOf(lowerName, "icoca", 0, false, 2) >= 0) {
                    imageRes = R.drawable.icoca;
                } else if (TextSearch.indexOf(lowerName, "toica", 0, false, 2) >= 0) {
                    imageRes = R.drawable.toica;
                } else if (TextSearch.indexOf(lowerName, "nanaco", 0, false, 2) >= 0) {
                    imageRes = R.drawable.nanaco;
                } else if (TextSearch.indexOf(lowerName, "waon", 0, false, 2) >= 0) {
                    imageRes = R.drawable.waon;
                } else if (TextSearch.indexOf(lowerName, "edy", 0, false, 2) >= 0) {
                    imageRes = R.drawable.edy;
                } else if (TextSearch.indexOf(lowerName, "manaca", 0, false, 2) >= 0) {
                    imageRes = R.drawable.manaca;
                } else {
                    imageRes = R.drawable.others;
                }
            } else if (iconType == 1025) {
                imageRes = R.drawable.suica;
            } else if (iconType == 4107) {
                imageRes = R.drawable.pasmo;
            } else {
                imageRes = R.drawable.others;
            }

            ImageView image = cardHolder.image;
            image.setImageResource(imageRes);
            cardHolder.name.setText(card.name);
            String balanceText = context.getString(R.string.balance_template, Integer.valueOf(card.balance));
            cardHolder.balance.setText(balanceText);
            SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE);
            String showDateKey = context.getString(R.string.pref_show_reading_date_key);
            Logger2.checkExpression(showDateKey, "context.getString(R.stri\u2026ef_show_reading_date_key)");
            String showDateDefault = context.getString(R.string.pref_show_reading_date_default);
            Logger2.checkExpression(showDateDefault, "context.getString(R.stri\u2026how_reading_date_default)");
            // Boolean.valueOf(String) is true only for "true" in any letter case, so any other
            // default text turns the date line off by default.
            Boolean defValue = Boolean.valueOf(showDateDefault);
            Logger2.checkExpression(defValue, "defValue");
            String dateText;
            if (prefs.getBoolean(showDateKey, defValue)) {
                Calendar now = Calendar.getInstance();
                long nowMillis = now.getTimeInMillis();
                // MONTH counts from 0, so 1 is added.
                int thisYear = now.get(Calendar.YEAR);
                int thisMonth = now.get(Calendar.MONTH) + 1;
                int year = card.year;
                // A year of 0 means no read date is stored, and the date line is left empty.
                if (year != 0) {
                    int month = card.month;
                    Calendar readDate = new GregorianCalendar(year, month - 1, card.date);
                    // The read date is midnight of that day while now includes the time of day, so
                    // the division counts whole 24-hour periods since that midnight. A read on the
                    // previous day checked at 10:00 gives 34 hours, which is 1 day, so it shows as
                    // yesterday.
                    long daysBefore = (nowMillis - readDate.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
                    if (daysBefore == 0L) {
                        dateText = context.getString(R.string.last_scan_today);
                        Logger2.checkExpression(dateText, "context.getString(R.string.last_scan_today)");
                    } else if (daysBefore == 1L) {
                        dateText = context.getString(R.string.last_scan_yesterday);
                        Logger2.checkExpression(dateText, "context.getString(R.string.last_scan_yesterday)");
                    } else if (daysBefore > 30L) {
                        String template;
                        String expression;
                        // Template 2 is used for a read in this year, or in the previous year in a
                        // month later than the current one; anything older uses template 3. With
                        // current month 3 of year Y, a read in month 11 of Y-1 takes template 2,
                        // and one in month 2 of Y-1 takes template 3.
                        if (year != thisYear && (year != thisYear - 1 || thisMonth >= month)) {
                            template = context.getString(R.string.last_scan_date_template3);
                            expression = "context.getString(R.stri\u2026last_scan_date_template3)";
                        } else {
                            template = context.getString(R.string.last_scan_date_template2);
                            expression = "context.getString(R.stri\u2026last_scan_date_template2)";
                        }

                        Logger2.checkExpression(template, expression);
                        dateText = DateFormat.format(template, readDate).toString();
                    } else {
                        // Other day counts up to 30 fill the template with the number of days.
                        dateText = context.getString(R.string.last_scan_date_template, Long.valueOf(daysBefore));
                        Logger2.checkExpression(dateText, "context.getString(R.stri\u2026ate_template, daysBefore)");
                    }
                } else {
                    dateText = "";
                }
            } else {
                dateText = "";
            }

            cardHolder.date.setText(dateText);
            TextView points = cardHolder.points;
            int cardType = card.cardType;
            // Points show only for card types 65536 and 131072.
            if (cardType != 65536 && cardType != 131072) {
                // GONE also frees the space the points line would take.
                points.setVisibility(View.GONE);
            } else {
                points.setVisibility(View.VISIBLE);
                points.setText(UsageRecordHelper.buildPointsText(context, item.points));
            }

            // Listeners are replaced on every bind so they capture the item now in this row, not
            // the one a recycled holder showed before.
            image.setOnTouchListener(new CardDragTouchListener(2, cardHolder));
            ItemClickListener clickListener = new ItemClickListener(2, cardHolder, item);
            View itemView = cardHolder.itemView;
            itemView.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(new CardItemLongClickListener(item, context, cardHolder));
        }

    }
}
