/*
 * Reads the current game state, shows a continue button only for an unfinished AI game that has AI
 * settings, then one button per route, and each button navigates through the tracker.
 */
package unnamed;

import android.content.Context;

import com.example.chessapp.R;

import kotlin.Unit;

/**
 * The menu ("menu", the start): continue the AI game in progress (one restored from the saved
 * game too), play against the AI or a person, puzzles, friends, account, settings, share.
 */
public final class MenuScreen implements ComposableFunction3 {
    private static final int[] LABELS = {R.string.menu_vs_ai, R.string.menu_vs_player, R.string.menu_puzzles, R.string.menu_friends,
            R.string.menu_account, R.string.menu_settings, R.string.menu_share};
    private static final String[] ROUTES = {"vsAiSetup", "vsPlayerChoice", "puzzleSolve", "friends", "account", "settings", "shareApk"};

    private final GameController game;
    private final Tracker tracker;
    private final Context context;

    public MenuScreen(GameController game, Tracker tracker, Context context) {
        this.game = game;
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        GameState state = (GameState) FlowStates.collect(game.gameStateView, c).getValue();
        Sections.sectionLabel(context.getString(R.string.app_name), null, c, 0);
        // All three conditions must hold, so a finished AI game, a network game or missing AI
        // settings shows no continue button.
        boolean resumable = game.aiSettings != null && state.mode == GameMode.VS_AI && state.status == GameStatus.ONGOING;
        // The group key differs with and without the button, so the composer keeps the two layouts
        // apart; end closes the group before the route buttons.
        c.startGroup(resumable ? 1 : 0);
        if (resumable) SmallWidgets.button(context.getString(R.string.menu_continue), () -> {
            game.triggerAiMove();
            tracker.navigate("game");
        }, c);
        c.end(false);
        // LABELS and ROUTES are parallel arrays: label i opens route i, so both must keep the same
        // length and order.
        for (int i = 0; i < ROUTES.length; i++) {
            String route = ROUTES[i];
            SmallWidgets.button(context.getString(LABELS[i]), () -> {
                // Only the puzzle route loads a puzzle first, so the solve screen opens on the
                // next one.
                if (route.equals("puzzleSolve")) game.loadPuzzle(Puzzles.next());
                tracker.navigate(route);
            }, c);
        }
        return Unit.INSTANCE;
    }
}
