// Stands in for androidx.compose.foundation.layout.RowScope.weight(1f) (the settings screen's name).
package unnamed;

public final class ModifierFactory {
    private ModifierFactory() {}

    public static Modifier equalWeight() {
        return RowScopeHelpers.weighted();
    }
}
