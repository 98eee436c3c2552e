// Stands in for androidx.compose.foundation.clickable.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class UiHelpers {
    private UiHelpers() {}

    /** A clickable element; mask bit 0 means enabled takes its default, true. */
    public static Modifier clickable(UiModifier modifier, boolean enabled, Object indication, Function0<?> onClick, int mask) {
        return enabled || (mask & 1) != 0 ? Modifier.with(modifier, "click", onClick) : Modifier.of(modifier);
    }
}
