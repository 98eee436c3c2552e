// Stands in for androidx.compose.runtime.SnapshotMutableStateImpl (mutableStateOf): a pass that
// reads the state is recorded, and writing a different value (by equals) schedules one more pass
// of each composition that read it.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public final class SnapshotState implements MutableState {
    private volatile Object value;
    private final Set<Composition> readers = Collections.newSetFromMap(new WeakHashMap<>());

    public SnapshotState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        Composition reader = Composition.current;
        if (reader != null) {
            synchronized (readers) {
                readers.add(reader);
            }
        }
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (Objects.equals(this.value, value)) return;
        this.value = value;
        ArrayList<Composition> copy;
        synchronized (readers) {
            copy = new ArrayList<>(readers);
        }
        // Readers are invalidated at once, whereas Compose waits until the snapshot is applied.
        Composition.invalidate(copy);
    }
}
