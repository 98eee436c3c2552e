// Stands in for androidx.compose.foundation.layout's padding modifiers.
package unnamed;

public final class CommonUtils {
    private CommonUtils() {}

    /** Horizontal and vertical padding; mask bit 0 or 1 leaves that one at 0. */
    public static Modifier paddingSymmetric(UiModifier modifier, float horizontal, float vertical, int mask) {
        return Modifier.with(modifier, "padding", new float[] {(mask & 1) != 0 ? 0 : horizontal, (mask & 2) != 0 ? 0 : vertical});
    }

    public static Modifier paddingAll(UiModifier modifier, float dp) {
        return Modifier.with(modifier, "padding", new float[] {dp, dp});
    }
}
