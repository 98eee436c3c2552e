// Stands in for androidx.compose.ui.draw.clip and RectangleShape (nothing is clipped).
package unnamed;

public final class ShapeModifiers {
    public static final Object DEFAULT_SHAPE = "rectangle";

    private ShapeModifiers() {}

    public static Modifier clip(UiModifier modifier, Object shape) {
        return Modifier.of(modifier);
    }
}
