// Stands in for androidx.compose.material3.TextField: shown as an EditText whose edits are handed
// to onValueChange.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextFields {
    private TextFields() {}

    @SuppressWarnings("unchecked")
    public static void field(String value, Function1<?, ?> onValueChange, String hint, UiModifier modifier, UiComposer composer) {
        Composer c = (Composer) composer;
        Node node = c.openNode("field");
        node.text = value;
        node.onChange = (Function1<Object, ?>) onValueChange;
        node.modifier = Modifier.of(modifier);
        if (hint != null) c.leaf("text").text = hint;
        c.end(true);
    }
}
