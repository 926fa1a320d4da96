/*
 * Holds shared date pattern constants. The two public formats give an abbreviated month, a
 * two-digit day and a four-digit year, and one of them adds a 24-hour time.
 */
package app.consent;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {

    /**
     * Locale.US keeps the month abbreviations in English whatever the device language is.
     */
    public static final SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("MMM dd, yyyy, HH:mm", Locale.US);

    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("MMM dd, yyyy", Locale.US);


    /**
     * Gives the full weekday name, then an abbreviated month followed by a period, the day and the
     * year.
     */
    private static final SimpleDateFormat dateFormatHT = new SimpleDateFormat("EEEE, MMM. dd, yyyy", Locale.ENGLISH);

    private static final SimpleDateFormat dateFormatHTshort = new SimpleDateFormat("EEE, MMM. dd, yyyy", Locale.ENGLISH);

    private static final SimpleDateFormat MonthYearFormatHT = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

    private static final SimpleDateFormat date2SQLiteFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final SimpleDateFormat DATE_TIME_FORMAT_SQLite = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("MMM dd, yyyy", Locale.US);


    private static final SimpleDateFormat dateTimeNewFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US);


}
