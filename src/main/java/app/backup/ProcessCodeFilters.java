package app.backup;

import card.reader.EdyCardReader;
import felica.FelicaCardReader;
import iterables.IterableUtils;
import runtime.Lists;

/**
 * Holds SQL WHERE fragments over the processCode column, built once when the class loads. Each
 * combined fragment is wrapped in parentheses so it can be joined to other conditions with and/or
 * without precedence surprises.
 */
public abstract class ProcessCodeFilters {
    public static final ProcessCodeFilterCompanion Companion = new ProcessCodeFilterCompanion();

    public static final String TRANSIT_FILTER;
    public static final String PAYMENT_FILTER;
    public static final String TRANSIT_OR_PAYMENT_FILTER;
    public static final String ALL_PROCESS_FILTER;
    public static final String EXTENDED_FILTER;
    public static final String COMBINED_FILTER;

    static {
        // Each group becomes the text processCode in(<codes>). The codes are fixed integers, so
        // they are written into the SQL text instead of being bound as parameters.
        String joinedTransitCodes = IterableUtils.joinToString(
                Lists.listOf(new Integer[]{1, 3, 4, 5, 6, 8, 17, 19, 132, 133}),
                null, null, null, null, 63
        );
        TRANSIT_FILTER = "processCode in(" + joinedTransitCodes + ")";

        String joinedPaymentCodes = IterableUtils.joinToString(
                Lists.listOf(new Integer[]{12, 13, 15, 27, 29, 35}),
                null, null, null, null, 63
        );
        PAYMENT_FILTER = "processCode in(" + joinedPaymentCodes + ")";

        // The outer parentheses keep this or local when the fragment is and-ed into a larger
        // clause.
        TRANSIT_OR_PAYMENT_FILTER = "(" + TRANSIT_FILTER + " or " + PAYMENT_FILTER + ")";

        String joinedMiscCodes = IterableUtils.joinToString(
                Lists.listOf(new Integer[]{70, 74, 75, 198, 203}),
                null, null, null, null, 63
        );
        String miscFilter = "processCode in(" + joinedMiscCodes + ")";

        String code65607Filter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(Lists.listOfOne(65607), null, null, null, null, 63),
                ")"
        );

        String trafficFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(Lists.listOf(new Integer[]{131076, 131100}), null, null, null, null, 63),
                ")"
        );

        String code196640Filter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(Lists.listOfOne(196640), null, null, null, null, 63),
                ")"
        );

        ALL_PROCESS_FILTER = "( " + miscFilter + " or " + code65607Filter + " or " + trafficFilter + " or " + code196640Filter + ")";

        String primaryServiceFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(EdyCardReader.transitChargeCodes(), null, null, null, null, 63),
                ")"
        );

        String idmValidationFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(FelicaCardReader.getPrimaryServiceCodes(), null, null, null, null, 63),
                ")"
        );

        String cardInfoFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(FelicaCardReader.getSecondaryServiceCodes(), null, null, null, null, 63),
                ")"
        );

        String secondaryServiceFilter = String.join("",
                "processCode in(",
                IterableUtils.joinToString(EdyCardReader.edyChargeCodes(), null, null, null, null, 63),
                ")"
        );

        EXTENDED_FILTER = "(" + primaryServiceFilter + " or " + idmValidationFilter + " or " + cardInfoFilter + " or " + secondaryServiceFilter + ")";

        // This must stay after the assignments it reads, or it would concatenate null.
        // EXTENDED_FILTER is not part of this union.
        COMBINED_FILTER = "(" + TRANSIT_OR_PAYMENT_FILTER + " or " + ALL_PROCESS_FILTER + ")";
    }
}
