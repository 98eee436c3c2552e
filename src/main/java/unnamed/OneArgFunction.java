package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument (the name ScreenLambda gives it).
 */
public interface OneArgFunction extends Function1<Object, Object> {
}
