// Stands in for androidx.compose.animation.AnimatedVisibility: the content is there while visible
// (enter and exit transitions are not run).
package unnamed;

import kotlin.jvm.functions.Function3;

public final class AnimatedVisibility {
    private AnimatedVisibility() {}

    public static void show(boolean visible, UiModifier modifier, EnterAnim enter, ExitAnim exit, String label,
            Function3<Object, Object, Object, Object> content, UiComposer composer, int changed) {
        composer.startGroup(visible ? 1 : 0);
        if (visible) content.invoke(ComposeHost.INSTANCE, composer, 0);
        composer.end(false);
    }
}
