package unnamed;

import kotlin.coroutines.Continuation;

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
        return collector.invoke(value, (Continuation<Object>) continuation);
    }
}
