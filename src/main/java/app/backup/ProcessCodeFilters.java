/*
 * Builds SQL WHERE fragments over the processCode column once, in the static initializer. Each
 * category becomes a "processCode in(...)" clause over a list of codes, and the clauses are joined
 * with "or" inside parentheses so they can be combined with other conditions. Train, bus and
 * shopping codes are fixed here, while the charge codes come from the card reader classes when
 * this class is initialized.
 */
package app.backup;

import card.reader.EdyCardReader;
import felica.FelicaCardReader;
import iterables.IterableUtils;
import runtime.Lists;

public abstract class ProcessCodeFilters {
    public static final ProcessCodeFilterCompanion Companion = new ProcessCodeFilterCompanion();

    public static final String TRAIN_FILTER;
    public static final String BUS_FILTER;
    public static final String TRAIN_OR_BUS_FILTER;
    public static final String SHOPPING_FILTER;
    public static final String CHARGE_FILTER;
    public static final String ALL_PAYMENTS_FILTER;

    static {
        String joinedTrainCodes = IterableUtils.joinToString(
                Lists.listOf(new Integer[]{1, 3, 4, 5, 6, 8, 17, 19, 132, 133}),
                null, null, null, null, 63
        );
        // The codes are joined inside the parentheses, giving a fragment that matches a row whose
        // processCode is any listed value.
        TRAIN_FILTER = "processCode in(" + joinedTrainCodes + ")";

        String joinedBusCodes = IterableUtils.joinToString(
                Lists.listOf(new Integer[]{12, 13, 15, 27, 29, 35}),
                null, null, null, null, 63
        );
        BUS_FILTER = "processCode in(" + joinedBusCodes + ")";

        // Needs TRAIN_FILTER and BUS_FILTER already assigned, which is why it follows them; the
        // outer parentheses keep the "or" grouped when the fragment is and-ed with other
        // conditions.
        TRAIN_OR_BUS_FILTER = "(" + TRAIN_FILTER + " or " + BUS_FILTER + ")";

        String joinedShoppingCodes = IterableUtils.joinToString(
                Lists.listOf(new Integer[]{70, 74, 75, 198, 203}),
                null, null, null, null, 63
        );
        String transitShoppingFilter = "processCode in(" + joinedShoppingCodes + ")";

        // One-code and two-code lists use the same in(...) form, so every shopping clause has the
        // same shape.
        String nanacoShoppingFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(Lists.listOfOne(65607), null, null, null, null, 63),
                ")"
        );

        String waonShoppingFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(Lists.listOf(new Integer[]{131076, 131100}), null, null, null, null, 63),
                ")"
        );

        String edyShoppingFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(Lists.listOfOne(196640), null, null, null, null, 63),
                ")"
        );

        // The extra space after the opening parenthesis does not change the SQL.
        SHOPPING_FILTER = "( " + transitShoppingFilter + " or " + nanacoShoppingFilter + " or " + waonShoppingFilter + " or " + edyShoppingFilter + ")";

        // The charge clauses take their code lists from the reader classes, so any change to those
        // lists changes this filter when the class is initialized.
        String transitChargeFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(EdyCardReader.transitChargeCodes(), null, null, null, null, 63),
                ")"
        );

        String nanacoChargeFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(FelicaCardReader.getPrimaryServiceCodes(), null, null, null, null, 63),
                ")"
        );

        String waonChargeFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(FelicaCardReader.getSecondaryServiceCodes(), null, null, null, null, 63),
                ")"
        );

        String edyChargeFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(EdyCardReader.edyChargeCodes(), null, null, null, null, 63),
                ")"
        );

        CHARGE_FILTER = "(" + transitChargeFilter + " or " + nanacoChargeFilter + " or " + waonChargeFilter + " or " + edyChargeFilter + ")";

        // This must stay after the assignments it reads, or it would concatenate null.
        // CHARGE_FILTER is not part of this union.
        ALL_PAYMENTS_FILTER = "(" + TRAIN_OR_BUS_FILTER + " or " + SHOPPING_FILTER + ")";
    }
}
