// Stands in for a DisposableEffect's `onDispose {}` that does nothing; kind tells where it came from.
package unnamed;

public final class EmptyEffect implements EffectResult {
    public final int kind;

    public EmptyEffect(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
    }
}
