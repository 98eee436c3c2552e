package unnamed;

import android.util.Log;

/**
 * Logs failures that are caught so that one bad message does not stop the app.
 */
public final class ErrorReporter {
    private ErrorReporter() {}

    public static void report(Throwable error) {
        // String.valueOf yields "null" instead of throwing when error is null.
        Log.e("ERROR", String.valueOf(error), error);
    }
}
