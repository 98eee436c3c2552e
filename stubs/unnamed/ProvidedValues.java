// Stands in for androidx.compose.runtime.PersistentCompositionLocalMap (the name the settings and
// friend rows give it): the locals in force at a point of the composition.
package unnamed;

import java.util.HashMap;

public class ProvidedValues {
    final HashMap<LocalKey, Object> values;

    ProvidedValues(HashMap<LocalKey, Object> values) {
        this.values = values;
    }
}
