// Stands in for androidx.compose.runtime.ProvidableCompositionLocal.
package unnamed;

public class ProvidableLocal extends LocalKey {
    public ProvidableLocal(Object initial) {
        super(initial);
    }
}
