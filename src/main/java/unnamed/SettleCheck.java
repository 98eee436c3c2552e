package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument that tells whether a scroll has settled.
 */
public interface SettleCheck extends Function1<Object, Object> {
}
