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
}
