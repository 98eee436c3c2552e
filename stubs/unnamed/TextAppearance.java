// Stands in for androidx.compose.ui.text.TextStyle: a font size in sp.
package unnamed;

public final class TextAppearance {
    public final float size;

    public TextAppearance(float size) {
        this.size = size;
    }
}
