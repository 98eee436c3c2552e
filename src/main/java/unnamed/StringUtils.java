package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin helpers that the files call through one grab-bag class.
 */
public final class StringUtils {
    private StringUtils() {}

    // game #5: the controller's scope (viewModelScope).
    public static kotlinx.coroutines.CoroutineScope scopeOf(BaseViewModel viewModel) {
        return viewModel.viewModelScope;
    }

    /** MutableStateFlow(value). */
    public static StateCell stateOf(Object value) {
        return new StateCell(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Closes after a failure, keeping the first error. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
