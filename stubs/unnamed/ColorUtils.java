// Stands in for androidx.compose.ui.graphics.Color.copy(alpha) and Color.White, on ARGB longs.
package unnamed;

public class ColorUtils {
    public static final long base = 0xFFFFFFFFL;

    ColorUtils() {}

    public static long withAlpha(float alpha, long color) {
        return (long) Math.round(alpha * 255) << 24 | color & 0xFFFFFFL;
    }
}
