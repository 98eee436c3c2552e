/*
 * Lets Java call kotlinx's suspending withContext by passing the continuation explicitly. The
 * result is either the block's value or the suspension marker, which callers must return
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * kotlinx withContext with an explicit continuation.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
