// Stands in for androidx.compose.foundation.layout.Arrangement (the settings and friend rows'
// names) and androidx.compose.animation.AnimatedContent, which shows the content for the current
// target only (the transition spec is not run).
package unnamed;

import kotlin.jvm.functions.Function4;

public final class LayoutArrangements {
    public static final HorizontalArrangement START = Arrangements.start;
    public static final HorizontalArrangement TOP = Arrangements.top;

    private LayoutArrangements() {}

    public static void animatedContent(Object target, UiModifier modifier, Object transitionSpec, Object contentAlignment, String label,
            Object contentKey, Function4<Object, Object, Object, Object, Object> content, UiComposer composer, int changed) {
        // Modifier and contentAlignment are ignored, unlike AnimatedContent, which applies both.
        composer.startGroup(java.util.Objects.hashCode(target));
        content.invoke(ComposeHost.INSTANCE, target, composer, 0);
        composer.end(false);
    }
}
