// Stands in for androidx.compose.runtime.mutableStateOf and androidx.core.viewtree's
// getParentOrViewTreeDisjointParent.
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class UiUtils {
    private UiUtils() {}

    public static SnapshotState mutableCell(Object value) {
        return new SnapshotState(value);
    }

    public static ViewParent parentOf(View view) {
        // Ignores any view-tree disjoint parent tag.
        return view.getParent();
    }
}
