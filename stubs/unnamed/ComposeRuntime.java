// Stands in for androidx.compose.runtime's CompositionLocalProvider and rememberComposableLambda.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeRuntime {
    private ComposeRuntime() {}

    /** Runs content, a `(composer, changed)` block, with the value provided. */
    public static void CompositionLocalProvider(ProvidedValue value, Function2<Object, Object, Object> content, UiComposer composer, int changed) {
        Composer c = (Composer) composer;
        LocalValues previous = c.setLocals(c.currentLocals().plus(value.local, value.value));
        content.invoke(c, 0);
        c.setLocals(previous);
    }

    public static ComposableLambda composableLambda(int key, Object block, UiComposer composer) {
        return new ComposableLambda(key, block);
    }
}
