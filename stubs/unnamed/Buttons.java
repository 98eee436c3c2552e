// Stands in for androidx.compose.material3.Button and OutlinedButton. defaults bit 1 drops the
// modifier, bit 2 makes enabled its default, true (the callers then pass a placeholder false).
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class Buttons {
    private Buttons() {}

    public static void filledButton(Function0<?> onClick, UiModifier modifier, boolean enabled, Function3<Object, Object, Object, Object> content,
            UiComposer composer, int changed, int defaults) {
        Node node = ((Composer) composer).openNode("button");
        node.onClick = onClick;
        node.enabled = enabled || (defaults & 4) != 0;
        node.modifier = (defaults & 2) != 0 ? EmptyModifier.INSTANCE : Modifier.of(modifier);
        content.invoke(ComposeHost.INSTANCE, composer, 0);
        composer.end(true);
    }

    public static void outlinedButton(Function0<?> onClick, UiModifier modifier, boolean enabled, Function3<Object, Object, Object, Object> content,
            UiComposer composer, int changed, int defaults) {
        // Same node as filledButton here, while Material3 draws OutlinedButton outlined.
        filledButton(onClick, modifier, enabled, content, composer, changed, defaults);
    }
}
