// Stands in for androidx.compose.ui.materializeModifier (the settings and friend rows' name).
package unnamed;

public final class CoreUtils {
    private CoreUtils() {}

    public static Modifier materializeModifier(UiComposer composer, UiModifier modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }
}
