package unnamed;

/**
 * Text helpers for chess position keys.
 */
public final class TextUtil {
    private TextUtil() {}

    /** The text without its last space-separated field. */
    public static String dropLastField(String text) {
        int space = text.lastIndexOf(' ');
        // Text without a space gives "". For example, "a b c" gives "a b".
        return space < 0 ? "" : text.substring(0, space);
    }
}
