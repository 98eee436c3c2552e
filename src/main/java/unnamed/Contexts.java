package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * CoroutineContext.plus as a static call.
 */
public final class Contexts {
    private Contexts() {}

    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
