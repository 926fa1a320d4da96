/*
 * Holds shared number formats and the log tag that ConsentHelper uses when a resource is missing.
 */
package app.consent;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public abstract class NumberFormats {
    public static final String TAG = "CKH_".concat(NumberFormats.class.getSimpleName());

    /**
     * Always shows two fraction digits and forces no integer digit, so 0.5 becomes ".50".
     */
    private static final DecimalFormat df2 = new DecimalFormat("#.00");

    private static final DecimalFormat df3 = new DecimalFormat("#.000");

    /**
     * Groups thousands and keeps at least one integer digit, so 1234.5 becomes "1,234.50".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#,###,###,##0.00");
    private static final DecimalFormat decimalFormat3 = new DecimalFormat("#,###,###,##0.000");

    private static final DecimalFormat decimalFormat0 = new DecimalFormat("#,###,###,##0");

    private static final Pattern numberFilter = Pattern.compile("\\d+(\\d+)?");

}
