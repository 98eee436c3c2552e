// Stands in for androidx.compose.material3.Card and Button (the settings screen's names).
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class Containers {
    private Containers() {}

    /**
     * Shape, changed and defaults are ignored and no surface is drawn. Content also gets 8dp of
     * padding, which a Material3 Card does not add.
     */
    public static void card(UiModifier modifier, Object shape, Function3<Object, Object, Object, Object> content, UiComposer composer, int changed, int defaults) {
        Node node = ((Composer) composer).openNode("column");
        node.modifier = CommonUtils.paddingAll(modifier, 8);
        content.invoke(ComposeHost.INSTANCE, composer, 0);
        composer.end(true);
    }

    public static void button(Function0<?> onClick, UiModifier modifier, boolean enabled, Function3<Object, Object, Object, Object> content,
            UiComposer composer, int changed, int defaults) {
        Buttons.filledButton(onClick, modifier, enabled, content, composer, changed, defaults);
    }
}
