// Stands in for androidx.compose.runtime.DisposableEffectScope.
package unnamed;

public final class EffectScope {
    public static final EffectScope INSTANCE = new EffectScope();

    private EffectScope() {}
}
