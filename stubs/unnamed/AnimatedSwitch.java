// Stands in for androidx.compose.animation.Crossfade. SettingsScreenLambda passes no content
// block, so nothing is shown; the group is keyed by the target.
package unnamed;

public final class AnimatedSwitch {
    private AnimatedSwitch() {}

    public static void show(Object target, UiModifier modifier, Object animationSpec, String label, UiComposer composer, int changed) {
        composer.startGroup(java.util.Objects.hashCode(target));
        composer.end(false);
    }
}
