// Stands in for androidx.compose.material3.Text. The defaults masks of the callers do not line up
// with this shortened parameter list: text, modifier, colour and style are used as passed.
package unnamed;

public final class Texts {
    private Texts() {}

    public static void text(String text, UiModifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing, Object decoration,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextAppearance style, UiComposer composer,
            int changed, int changed1, int defaults) {
        Node node = ((Composer) composer).leaf("text");
        node.text = text;
        node.modifier = Modifier.of(modifier);
        node.color = color;
        node.style = style;
    }
}
