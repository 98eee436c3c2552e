// Stands in for androidx.compose.ui.materializeModifier: modifiers here need no materializing.
package unnamed;

public final class ModifierMaterializer {
    private ModifierMaterializer() {}

    public static Modifier materialize(UiComposer composer, UiModifier modifier) {
        return Modifier.of(modifier);
    }
}
