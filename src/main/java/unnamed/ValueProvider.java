package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument (the name the settings and friend rows give it).
 */
public interface ValueProvider extends Function1<Object, Object> {
}
