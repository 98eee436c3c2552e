// Stands in for androidx.compose.foundation.background (the shape is not drawn).
package unnamed;

public final class Backgrounds {
    private Backgrounds() {}

    public static Modifier background(UiModifier modifier, long color, Object shape) {
        return Modifier.with(modifier, "background", color);
    }
}
