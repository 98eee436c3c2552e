package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments (a composable content lambda: scope, composer, changed flags).
 */
public interface ComposableFunction3 extends Function3<Object, Object, Object, Object> {
}
