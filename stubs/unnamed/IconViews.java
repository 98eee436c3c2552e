// Stands in for androidx.compose.material3.Icon (the settings and friend rows' names).
package unnamed;

public final class IconViews {
    private IconViews() {}

    public static void tintedIcon(int id, long color, float sizeDp, UiComposer composer, int changed, int defaults) {
        Icons.icon(id, color, sizeDp, composer, changed, defaults);
    }

    public static void icon(int id, float sizeDp, long color, UiModifier modifier, Object description, UiComposer composer, int changed, int defaults) {
        Icons.sizedIcon(id, sizeDp, color, modifier, description, composer, changed, defaults);
    }
}
