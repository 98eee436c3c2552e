package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments; as a suspend block, the second is the continuation.
 */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
