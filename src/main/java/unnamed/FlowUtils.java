package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * kotlinx's threadContextElements: thread-local context elements are not restored here, so
 * there are none to count.
 */
public final class FlowUtils {
    private FlowUtils() {}

    public static Object contextElements(CoroutineContext context) {
        // Always returns the boxed 0, whatever the context holds.
        return 0;
    }
}
