// Stands in for androidx.compose.ui.graphics.Color as a boxed value (the settings and friend rows'
// name); withAlpha is ColorUtils' own.
package unnamed;

public final class ColorValue extends ColorUtils {
    public static final long DEFAULT_VALUE = 0xFF000000L;
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
