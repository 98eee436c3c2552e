package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx launch as Java calls it: the block is a suspend lambda with the scope as receiver, or a
 * suspend function without one; a null context means the scope's own.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object block, int mask) {
        // A Function1 block gets only the continuation; the scope receiver is dropped.
        Function2 body = block instanceof Function2
                ? (Function2) block
                : (receiver, continuation) -> ((Function1) block).invoke(continuation);
        // EmptyCoroutineContext adds nothing, so the scope's own context is used; the start is
        // always DEFAULT.
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, body);
    }
}
