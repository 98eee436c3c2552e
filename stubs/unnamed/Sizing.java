// Stands in for androidx.compose.foundation.layout's size modifiers (size, height, fillMaxWidth).
package unnamed;

public final class Sizing {
    public static final FillModifier fillWidth = new FillModifier();

    private Sizing() {}

    public static Modifier size(UiModifier modifier, float dp) {
        return Modifier.with(modifier, "size", dp);
    }

    public static Modifier width(UiModifier modifier, float dp) {
        return Modifier.with(modifier, "width", dp);
    }

    public static Modifier height(UiModifier modifier, float dp) {
        return Modifier.with(modifier, "height", dp);
    }

    /**
     * Takes no fraction, while Compose's fillMaxWidth also accepts one, with 1f as the default.
     */
    public static Modifier fillMaxWidth(UiModifier modifier) {
        return Modifier.with(modifier, "fillWidth", Boolean.TRUE);
    }
}
