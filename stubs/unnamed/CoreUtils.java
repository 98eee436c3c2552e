// Stands in for androidx.compose.ui.materializeModifier (the settings and friend rows' name) and
// kotlin.ranges.coerceIn.
package unnamed;

import kotlin.ranges.RangesKt;

public final class CoreUtils {
    private CoreUtils() {}

    public static Modifier materializeModifier(UiComposer composer, UiModifier modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
