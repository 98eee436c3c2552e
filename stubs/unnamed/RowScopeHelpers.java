// Stands in for androidx.compose.foundation.layout.RowScope.weight(1f).
package unnamed;

public final class RowScopeHelpers {
    private RowScopeHelpers() {}

    public static Modifier weighted() {
        return new WeightModifier(1.0f, true);
    }
}
