// Stands in for the androidx.compose.ui.Modifier companion (the settings and friend rows' name).
package unnamed;

public final class ModifierCompanion extends EmptyModifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();
}
