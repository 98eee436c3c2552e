package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings preferences; the permissions screen keeps the background-presence flag
 * under "background".
 */
public final class SettingsStore {
    public final SharedPreferences prefs;

    public SettingsStore(Context context) {
        // Any other code that opens "app_settings" in private mode reads and writes these same
        // values.
        this.prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }
}
