// Stands in for androidx.compose.foundation.layout's Row, Column and Spacer, for content that
// is not written out node by node.
package unnamed;

import kotlin.jvm.functions.Function3;

public final class Layouts {
    private Layouts() {}

    public static void row(UiModifier modifier, HorizontalArrangement arrangement, VerticalAlignment alignment,
            Function3<Object, Object, Object, Object> content, UiComposer composer) {
        Node node = ((Composer) composer).openNode("row");
        node.policy = new RowMeasurePolicy(arrangement, alignment);
        node.modifier = Modifier.of(modifier);
        content.invoke(ComposeHost.INSTANCE, composer, 0);
        composer.end(true);
    }

    /**
     * This column takes no horizontal alignment, while Compose's Column also takes one, with Start
     * as the default.
     */
    public static void column(UiModifier modifier, HorizontalArrangement arrangement, Function3<Object, Object, Object, Object> content, UiComposer composer) {
        Node node = ((Composer) composer).openNode("column");
        node.policy = new ColumnMeasurePolicy(arrangement);
        node.modifier = Modifier.of(modifier);
        content.invoke(ComposeHost.INSTANCE, composer, 0);
        composer.end(true);
    }

    public static void spacer(UiModifier modifier, UiComposer composer) {
        ((Composer) composer).leaf("space").modifier = Modifier.of(modifier);
    }
}
