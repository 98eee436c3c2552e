package unnamed;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin runtime helpers called from Java.
 */
public final class RuntimeUtils {
    private RuntimeUtils() {}

    /** kotlin.concurrent.thread(name = name) { block() }: a started, non-daemon thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Thread startThread(String name, Function0 block) {
        // Started at once. Priority -1 keeps the default priority; a null class loader keeps the
        // inherited one.
        return ThreadsKt.thread(true, false, null, name, -1, block);
    }

    // Compose's motion duration scale of a coroutine context; always 1 here.
    public static float scaleOf(kotlin.coroutines.CoroutineContext context) {
        // With a scale of 1, animations keep their declared durations.
        return 1f;
    }
}
