/*
 * Draws the rating card: a heading with the account's Elo, then the AI-game stats line, and a
 * button that toggles the detail flag. The stats line shows only while the flag is true and the
 * stats preferences exist.
 */
package unnamed;

import android.content.SharedPreferences;

import com.example.chessapp.R;

import kotlin.Unit;

/**
 * The rating card (kind 0): the player's Elo and, while detail is true, the results against the AI.
 */
public final class RatingLambda implements ComposableFunction3 {
    private final ValueState account;
    private final ValueState detail;

    /**
     * The kind argument is ignored; only the two states are kept.
     */
    public RatingLambda(ValueState account, ValueState detail, int kind) {
        this.account = account;
        this.detail = detail;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        int rating = ((AccountInfo) account.getValue()).rating;
        Sections.sectionLabel(ComposeUtils.formattedStringResource(R.string.friends_elo_value, new Object[] {rating}, c), null, c, 0);
        SharedPreferences stats = StatsStore.prefs();
        boolean open = (Boolean) detail.getValue();
        // The group key differs for open and closed, so the optional stats text gets its own
        // group. The end call below closes it whether or not text was drawn.
        c.startGroup(open ? 1 : 0);
        if (open && stats != null) {
            TextLabel.show(ComposeUtils.formattedStringResource(R.string.account_stats_text, new Object[] {stats.getInt("games_played_vs_ai", 0),
                    stats.getInt("wins", 0), stats.getInt("losses", 0), stats.getInt("current_streak", 0)}, c), null, c, 0);
        }
        c.end(false);
        // The lambda captures open as read in this pass, so a tap sets the flag to the opposite of
        // what is shown.
        SmallWidgets.button(ComposeUtils.stringResource(R.string.account_stats, c), () -> detail.setValue(!open), c);
        return Unit.INSTANCE;
    }
}
