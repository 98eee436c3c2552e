// Stands in for androidx.compose.ui.platform.LocalLayoutDirection.
package unnamed;

public final class LayoutLocals {
    /**
     * When nothing is provided this reads Ltr, while Compose's LocalLayoutDirection throws.
     */
    public static final ProvidableLocal LAYOUT_DIRECTION = new ProvidableLocal(LayoutDir.Ltr);

    private LayoutLocals() {}
}
