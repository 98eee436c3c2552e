package unnamed;

import java.io.Closeable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin helpers that the files call through one grab-bag class.
 */
public final class StringUtils {
    private StringUtils() {}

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

    // kotlinx flow internals (issue 3)

    /**
     * kotlinx's withContextUndispatched: runs block with value at once, under a continuation that
     * reports context as its own and resumes the caller's. Thread-local elements are not set.
     */
    @SuppressWarnings("unchecked")
    public static Object runInContext(CoroutineContext context, Object value, Object elements, SuspendBiAction block, Continuation continuation) {
        Continuation<Object> inContext = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
        return block.invoke(value, inContext);
    }
}
