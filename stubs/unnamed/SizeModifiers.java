// Stands in for androidx.compose.foundation.layout.fillMaxWidth (the settings screen's name).
package unnamed;

public final class SizeModifiers {
    public static final FillModifier FILL_WIDTH = Sizing.fillWidth;

    private SizeModifiers() {}
}
