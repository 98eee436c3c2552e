package unnamed;

import android.util.Log;

/**
 * Writes the game's messages to the Android log.
 */
public final class GameLogger {
    private GameLogger() {}

    public static void log(String tag, String message) {
        // Logged at info level under the given tag.
        Log.i(tag, message);
    }
}
