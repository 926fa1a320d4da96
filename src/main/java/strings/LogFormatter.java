/*
 * Joins three strings in order; a null argument appears as "null".
 */
package strings;

/** String concatenation helper. */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
