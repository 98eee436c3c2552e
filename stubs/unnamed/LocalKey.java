// Stands in for androidx.compose.runtime.CompositionLocal (compositionLocalOf / staticCompositionLocalOf).
package unnamed;

import kotlin.jvm.functions.Function0;

public class LocalKey {
    private final Object initial;

    /** The default is the given value, or what the given Function0 returns. */
    public LocalKey(Object initial) {
        this.initial = initial;
    }

    public final Object defaultValue() {
        return initial instanceof Function0 ? ((Function0<?>) initial).invoke() : initial;
    }

    /** This local bound to value, for CompositionLocalProvider. */
    public final ProvidedValue provides(Object value) {
        return new ProvidedValue(this, value);
    }
}
