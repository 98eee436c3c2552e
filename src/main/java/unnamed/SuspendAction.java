package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A flow collector: takes each value with the continuation to resume.
 */
public interface SuspendAction {
    Object invoke(Object value, Continuation<Object> continuation);
}
