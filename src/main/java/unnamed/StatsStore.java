package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Results against the AI in prefs "chess_stats_prefs": wins, losses, games_played_vs_ai,
 * current_streak (wins in a row) and last_puzzle_id. The start sets {@link #context}.
 */
public final class StatsStore {
    public static Context context;

    private StatsStore() {}

    /** The stats prefs, or null before the start set the context. */
    public static SharedPreferences prefs() {
        Context c = context;
        return c != null ? c.getSharedPreferences("chess_stats_prefs", Context.MODE_PRIVATE) : null;
    }

    public static void recordWin() {
        record("wins", true);
    }

    public static void recordLoss() {
        record("losses", false);
    }

    private static void record(String key, boolean won) {
        SharedPreferences prefs = prefs();
        // Results that arrive before the start sets the context are lost.
        if (prefs == null) return;
        // A win adds one to the streak and a loss sets it to 0. For example, a streak of 3
        // followed by a win gives 4.
        int current = won ? prefs.getInt("current_streak", 0) + 1 : 0;
        // All three counters go into one apply, so readers see them change together.
        prefs.edit()
                .putInt(key, prefs.getInt(key, 0) + 1)
                .putInt("games_played_vs_ai", prefs.getInt("games_played_vs_ai", 0) + 1)
                .putInt("current_streak", current)
                .apply();
    }

    /** The screens read current_streak from the prefs, so nothing more is published. */
    public static void publishStreak(int value) {
    }
}
