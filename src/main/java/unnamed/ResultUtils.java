package unnamed;

import kotlin.ResultKt;

/**
 * Kotlin's Result helpers for the hand-written suspend lambdas.
 */
public final class ResultUtils {
    private ResultUtils() {}

    /** Throws the exception held by a failure box; any other value passes. */
    public static void throwOnFailure(Object result) {
        // A plain value, including null, returns without throwing.
        ResultKt.throwOnFailure(result);
    }

    /** The failure box that a resumed continuation receives for an exception. */
    public static Object failure(Throwable exception) {
        // Resuming with this box makes throwOnFailure rethrow the exception.
        return ResultKt.createFailure(exception);
    }
}
