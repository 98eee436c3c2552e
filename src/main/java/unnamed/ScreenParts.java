package unnamed;

import com.example.chessapp.R;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function3;

/**
 * Parts of the game screen: colours, clocks, captured pieces, the chat button, and the
 * animation values the stand-in keeps without running them.
 */
public final class ScreenParts {
    private ScreenParts() {}

    /** A colour given as ARGB. */
    public static long color(long argb) {
        return argb;
    }

    public static GameState stateOf(MutableState state) {
        return (GameState) state.getValue();
    }

    /** "Black 4:59"; the side whose clock runs is highlighted. */
    public static void playerClock(String label, long millis, boolean active, UiComposer composer, int changed) {
        // Rounds up to whole seconds: 299001 ms gives 300 s, shown "5:00", and 1 ms shows "0:01".
        // Zero or negative time shows "0:00".
        long seconds = (Math.max(0, millis) + 999) / 1000;
        String text = String.format(Locale.ROOT, "%s %d:%02d", label, seconds / 60, seconds % 60);
        Texts.text(text, active ? Backgrounds.background(null, SmallWidgets.SELECTED, null) : null, 16L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                ((TextStyles) composer.consume(TypographyLocal.typography)).titleMedium, composer, 0, 0, 0);
    }

    /** The pieces that the side of the given colour has taken, and its lead in material. */
    public static void capturedPieces(MaterialBalance balance, PieceColor color, UiComposer composer, int changed) {
        // Any colour other than BLACK, including null, counts as white.
        boolean white = color != PieceColor.BLACK;
        // A side's taken pieces are the opponent's, drawn in the opponent's colour.
        List<PieceType> taken = white ? balance.capturedBlack : balance.capturedWhite;
        // Negated for black: a whiteAdvantage of -3 shows "+3" beside black.
        int lead = white ? balance.whiteAdvantage : -balance.whiteAdvantage;
        StringBuilder text = new StringBuilder();
        for (PieceType type : taken) text.append(BoardView.symbol(new Piece(type, white ? PieceColor.BLACK : PieceColor.WHITE)));
        // A side that is level or behind shows no number.
        if (lead > 0) text.append(" +").append(lead);
        TextLabel.show(text.toString(), null, composer, 0);
    }

    public static SpringSpecValue spring(float dampingRatio, float stiffness, PackedSize threshold, int defaults) {
        return new SpringSpecValue(dampingRatio, stiffness, threshold);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void animatedVisibility(boolean visible, UiModifier modifier, EnterAnim enter, ExitAnim exit, String label, Function3 content,
            UiComposer composer, int changed) {
        AnimatedVisibility.show(visible, modifier, enter, exit, label, content, composer, changed);
    }

    /** "Chat", with the number of unread messages. */
    public static void chatButton(int unread, Callback onClick, UiComposer composer, int changed) {
        String label = ComposeUtils.stringResource(R.string.chat, composer);
        // For example, 0 unread shows "Chat" and 3 shows "Chat (3)".
        SmallWidgets.button(unread > 0 ? label + " (" + unread + ")" : label, onClick::invoke, composer);
    }
}
