package unnamed;

import com.example.chessapp.R;

/**
 * The start button's label of the AI setup, and the text cursor's drawing modifier, which the
 * stand-in UI does not draw (the modifier is returned as given).
 */
public final class GameUi {
    public static final ScreenContent startButtonLabel = ScreenContent.label(R.string.start_game);

    private GameUi() {}

    public static Modifier pointerHandler(Modifier modifier, OneArgFunction draw) {
        // Returns the modifier unchanged; draw is never called.
        return modifier;
    }
}
