package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments; as a suspend function of one, the second is the continuation.
 */
public interface SuspendBiAction extends Function2<Object, Object, Object> {
}
