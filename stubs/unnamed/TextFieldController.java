// Stands in for Compose foundation's TextFieldSelectionManager: the current value, its offset
// mapping, the change callback and the last selection.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextFieldController {
    public TextValue value;
    public TextLayoutResolver resolver;
    public Function1<Object, Object> onChange;
    public OffsetValue lastSelection;

    public TextFieldController(TextValue value, TextLayoutResolver resolver, Function1<Object, Object> onChange) {
        this.value = value;
        this.resolver = resolver;
        this.onChange = onChange;
    }

    public TextValue currentValue() {
        return value;
    }

    public static TextValue withSelection(AnnotatedText text, long selection) {
        return new TextValue(text, selection, null);
    }
}
