// Stands in for androidx.compose.runtime.StaticProvidableCompositionLocal.
package unnamed;

public class StaticLocal extends ProvidableLocal {
    public StaticLocal(Object initial) {
        super(initial);
    }
}
