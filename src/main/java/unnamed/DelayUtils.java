package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.DelayKt;

/**
 * kotlinx delay with an explicit continuation. The continuation is resumed through the
 * dispatcher of its context, as a compiled suspend function would be.
 */
public final class DelayUtils {
    private DelayUtils() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object delay(long timeMillis, Continuation continuation) {
        ContinuationInterceptor interceptor = (ContinuationInterceptor) continuation.getContext().get(ContinuationInterceptor.Key);
        // Without an interceptor, the continuation resumes on whichever thread delay completes on.
        Continuation resumed = interceptor != null ? interceptor.interceptContinuation(continuation) : continuation;
        // Returns COROUTINE_SUSPENDED, which the caller must return as is.
        return DelayKt.delay(timeMillis, resumed);
    }
}
