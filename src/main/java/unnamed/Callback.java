package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A function without arguments.
 */
public interface Callback extends Function0<Object> {
}
