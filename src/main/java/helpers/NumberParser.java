/*
 * Singleton that turns text into a long, falling back to 0.
 */
package helpers;

/**
 * Parses numbers from text such as remote config values.
 */
public class NumberParser {
    private static final NumberParser INSTANCE = new NumberParser();

    public static NumberParser getInstance() {
        return INSTANCE;
    }

    /** The number in text, or 0 when it is not one. */
    public long parseLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // The text is trimmed first, so " 42 " gives 42. "4.2", "" and values beyond the long
            // range all give 0, the same result as a real 0.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
