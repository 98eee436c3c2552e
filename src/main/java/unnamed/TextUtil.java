package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin string functions as Java calls them.
 */
public final class TextUtil {
    private TextUtil() {}

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String take(String text, int count) {
        return StringsKt.take(text, count);
    }

    // Chess position keys.

    /** The text without its last space-separated field. */
    public static String dropLastField(String text) {
        int space = text.lastIndexOf(' ');
        return space < 0 ? "" : text.substring(0, space);
    }
}
