package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * kotlinx's emit reference of an undispatched context collector: emits each value to the
 * collector. The completion it is built with is not used.
 */
public final class ScopedCollector implements SuspendBiAction {
    public final SuspendAction collector;

    public ScopedCollector(SuspendAction collector, Continuation<Object> completion) {
        this.collector = collector;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value, Object continuation) {
        // Hands on the caller's continuation, so the collector resumes the caller directly.
        return collector.invoke(value, (Continuation<Object>) continuation);
    }

    /**
     * kotlinx's withContextUndispatched: runs block with value at once, under a continuation that
     * reports context as its own and resumes the caller's. Thread-local elements are not set.
     */
    @SuppressWarnings("unchecked")
    public static Object runInContext(CoroutineContext context, Object value, Object elements, SuspendBiAction block, Continuation continuation) {
        // Only getContext differs from the caller's continuation; every result is forwarded
        // unchanged.
        Continuation<Object> inContext = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
        // Runs on the current thread without dispatch. A suspension marker the block returns goes
        // straight back to the caller.
        return block.invoke(value, inContext);
    }
}
