/*
 * Draws a string through Texts.text with fixed styling arguments; the changed argument is not
 * passed on.
 */
package unnamed;

/**
 * A plain line of text.
 */
public final class TextLabel {
    private TextLabel() {}

    public static void show(String text, UiModifier modifier, UiComposer composer, int changed) {
        Texts.text(text, modifier, 16L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
    }
}
