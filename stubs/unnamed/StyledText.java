// Stands in for androidx.compose.material3.Text (the settings and friend rows' name).
package unnamed;

public final class StyledText {
    private StyledText() {}

    public static void show(String text, UiModifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing, Object decoration,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextAppearance style, UiComposer composer,
            int changed, int changed1, int defaults) {
        // Forwards to Texts.text, which keeps only text, modifier, colour, style.
        Texts.text(text, modifier, color, fontSize, fontStyle, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines,
                style, composer, changed, changed1, defaults);
    }
}
