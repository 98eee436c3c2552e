// Stands in for androidx.compose.ui.text.input.TextFieldValue.
package unnamed;

public final class TextValue {
    public final AnnotatedText text;
    public final long selection;
    public final Object composition;

    public TextValue(AnnotatedText text, long selection, Object composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }

    /** The text, as the selection code names it. */
    public AnnotatedText getContent() {
        return text;
    }
}
