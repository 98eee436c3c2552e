// Stands in for androidx.compose.runtime.PersistentCompositionLocalMap: an immutable map of locals.
package unnamed;

import java.util.HashMap;

public final class LocalValues extends ProvidedValues {
    public static final LocalValues EMPTY = new LocalValues(new HashMap<>());

    LocalValues(HashMap<LocalKey, Object> values) {
        super(values);
    }

    public LocalValues plus(LocalKey local, Object value) {
        HashMap<LocalKey, Object> copy = new HashMap<>(values);
        copy.put(local, value);
        return new LocalValues(copy);
    }

    public Object get(LocalKey local) {
        return values.containsKey(local) ? values.get(local) : local.defaultValue();
    }
}
