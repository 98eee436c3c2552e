package unnamed;

import android.content.Context;
import android.os.Vibrator;

/**
 * What the controller vibrates with; the start sets both. The controller itself checks the
 * "vibration" switch in prefs "feedback_settings".
 */
public final class Haptics {
    /**
     * Static, so both outlive any one screen; null until the start assigns them.
     */
    public static Context context;
    public static Vibrator vibrator;

    /**
     * Holds only static fields and is never instantiated.
     */
    private Haptics() {}
}
