// Stands in for androidx.compose.ui.platform.LocalView and LocalContext; Composition provides both.
package unnamed;

public final class AndroidLocals {
    public static final ProvidableLocal localView = new ProvidableLocal(null);
    public static final ProvidableLocal localContext = new ProvidableLocal(null);

    private AndroidLocals() {}
}
