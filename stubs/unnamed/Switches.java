// Stands in for androidx.compose.material3.Switch. The callers' fourth argument is a placeholder
// (no defaults mask follows), so the switch is always enabled.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Switches {
    private Switches() {}

    @SuppressWarnings("unchecked")
    public static void toggle(boolean checked, Function1<?, ?> onCheckedChange, UiModifier modifier, boolean placeholder, Object colors,
            UiComposer composer, int changed) {
        Node node = ((Composer) composer).leaf("switch");
        node.checked = checked;
        node.onChange = (Function1<Object, ?>) onCheckedChange;
        node.modifier = Modifier.of(modifier);
    }
}
