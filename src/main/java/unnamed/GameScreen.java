/*
 * Draws one of five screens, picked by kind on each composition. Kind 4 lists stored players.
 * Kinds 0 and 1 draw the local and AI setup around a remembered time control. Kinds 2 and 3
 * collect the controller's gameStateView and draw the game or the puzzle. Setup start actions call
 * a GameController start method and then navigate to "game". Each optional section of the game
 * screen is wrapped in a composer group keyed 1 when shown and 0 when hidden, so groups stay
 * balanced as sections appear and disappear.
 */
package unnamed;

import android.content.Context;

import com.example.chessapp.R;

import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The screens around a game: 0 "localPlaySetup", 1 "vsAiSetup" (ScreenLambda kind 2), 2 "game"
 * (ScreenLambda kind 0 with the promotion choice, draw reply, chat and the result with
 * FriendRowLambda kind 1), 3 "puzzleSolve", 4 "friends" (FriendRowLambda kind 0 rows).
 */
public final class GameScreen implements ComposableFunction3 {
    private static final PieceType[] PROMOTIONS = {PieceType.QUEEN, PieceType.ROOK, PieceType.BISHOP, PieceType.KNIGHT};

    private final int kind;
    private final GameController game;
    private final Tracker tracker;
    private final ItemList items;

    public GameScreen(int kind, GameController game, Tracker tracker) {
        this(kind, game, tracker, null);
    }

    public GameScreen(GameController game, Tracker tracker, int kind) {
        this(kind, game, tracker, null);
    }

    /**
     * Builds a kind 4 screen: the friends list uses items for scanning and online state and does
     * not touch game, which stays null here.
     */
    public GameScreen(ItemList items, Tracker tracker, int kind) {
        this(kind, null, tracker, items);
    }

    private GameScreen(int kind, GameController game, Tracker tracker, ItemList items) {
        this.kind = kind;
        this.game = game;
        this.tracker = tracker;
        this.items = items;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        Context context = (Context) c.consume(AndroidLocals.localContext);
        if (kind == 4) {
            friends(c, context);
        } else if (kind < 2) {
            // Remembered so the chosen control survives recomposition; local play starts at
            // TimeControl.DEFAULT and play against the AI at UNLIMITED.
            MutableState time = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(kind == 0 ? TimeControl.DEFAULT : TimeControl.UNLIMITED));
            Sections.sectionLabel(context.getString(kind == 0 ? R.string.local_setup_title : R.string.ai_setup_title), null, c, 0);
            if (kind == 0) setupLocal(c, context, time);
            else setupAi(c, time);
        } else {
            // Kinds 2 and 3 read the game through this state, unwrapped with ScreenParts.stateOf,
            // so they recompose when the controller publishes a new GameState.
            MutableState state = FlowStates.collect(game.gameStateView, c);
            if (kind == 2) play(c, context, state);
            else puzzle(c, context, ScreenParts.stateOf(state));
        }
        return Unit.INSTANCE;
    }

    private void setupLocal(UiComposer c, Context context, MutableState time) {
        Sections.sectionLabel(context.getString(R.string.time_control_label), null, c, 0);
        Sections.card(new TimeControlChoices(2, time), c, 0);
        SmallWidgets.button(context.getString(R.string.start_game), () -> {
            game.startLocalGame((TimeControl) time.getValue(), PieceColor.WHITE);
            tracker.navigate("game");
        }, c);
    }

    private void setupAi(UiComposer c, MutableState time) {
        MutableState difficulty = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(Difficulty.MEDIUM));
        MutableState color = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(PieceColor.WHITE));
        ComposableFunction3 onStart = (level, side, control) -> {
            // A null side means the player left the colour open, so one is drawn at random.
            PieceColor mine = side != null ? (PieceColor) side : new Random().nextBoolean() ? PieceColor.WHITE : PieceColor.BLACK;
            game.startAiGame((Difficulty) level, mine, (TimeControl) control, true);
            tracker.navigate("game");
            return Unit.INSTANCE;
        };
        // ScreenLambda kind 2 draws the difficulty, colour and time choices and calls onStart with
        // the three chosen values.
        new ScreenLambda(onStart, difficulty, color, time, 2).invoke(ComposeHost.INSTANCE, c, 0);
    }

    private void play(UiComposer c, Context context, MutableState state) {
        MutableState chatOpen = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(false));
        MutableState draft = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(""));
        // Leaves a network game before leaving the screen, then pops until the route is "menu".
        // The loop also stops when popBackStack returns false, so an empty stack cannot spin
        // forever.
        Callback backToMenu = () -> {
            if (ScreenParts.stateOf(state).mode == GameMode.VS_PLAYER_NETWORK) game.leaveGame();
            while (!"menu".equals(tracker.currentRoute()) && tracker.popBackStack()) {
                // back to the menu
            }
            return Unit.INSTANCE;
        };
        new ScreenLambda(game, state, backToMenu, chatOpen).invoke(ComposeHost.INSTANCE, c, 0);
        GameState s = ScreenParts.stateOf(state);
        // The key must match the if below; end(false) closes each group whether or not its content
        // was drawn.
        c.startGroup(s.pendingPromotion != null ? 1 : 0);
        if (s.pendingPromotion != null) {
            TextLabel.show(context.getString(R.string.promote_to), null, c, 0);
            Layouts.row(Sizing.fillWidth, Arrangements.start, UiConstants.centerVertically, ScreenContent.of(rc -> {
                for (PieceType type : PROMOTIONS) {
                    // type is a fresh variable on each pass, so each button promotes to its own
                    // piece, shown in the player's colour.
                    SmallWidgets.option(null, BoardView.symbol(new Piece(type, s.myColor)), false, RowScopeHelpers.weighted(), () -> {
                        game.choosePromotion(type);
                        return Unit.INSTANCE;
                    }, rc);
                }
            }), c);
        }
        c.end(false);
        c.startGroup(s.drawOfferReceived ? 1 : 0);
        if (s.drawOfferReceived) {
            TextLabel.show(context.getString(R.string.draw_offer_received), null, c, 0);
            SmallWidgets.button(context.getString(R.string.accept), () -> game.respondDraw(true), c);
            SmallWidgets.button(context.getString(R.string.decline), () -> game.respondDraw(false), c);
        }
        c.end(false);
        c.startGroup((Boolean) chatOpen.getValue() ? 1 : 0);
        if ((Boolean) chatOpen.getValue()) {
            // Own messages go through the you_said format; the opponent's are shown as sent.
            for (ChatEntry entry : s.chat) TextLabel.show(entry.mine ? context.getString(R.string.you_said, entry.text) : entry.text, null, c, 0);
            TextFields.field((String) draft.getValue(), text -> {
                draft.setValue(text);
                return Unit.INSTANCE;
            }, context.getString(R.string.message_hint), Sizing.fillWidth, c);
            SmallWidgets.button(context.getString(R.string.send), () -> {
                game.sendChat((String) draft.getValue(), null);
                // The draft is cleared only after sendChat has read it.
                draft.setValue("");
            }, c);
            SmallWidgets.button(context.getString(R.string.close), () -> chatOpen.setValue(false), c);
        }
        c.end(false);
        c.startGroup(s.status != GameStatus.ONGOING ? 1 : 0);
        if (s.status != GameStatus.ONGOING) {
            // FriendRowLambda kind 1 shows the result text and whether a rematch was already
            // offered.
            Sections.card(new FriendRowLambda(1, result(context, s), s, s.rematchOffered), c, 0);
            // Rematch buttons exist only in network games. A received offer gets accept (a new
            // session) or decline. Otherwise an offer can be made once, and only while the
            // opponent has not left.
            if (s.mode == GameMode.VS_PLAYER_NETWORK && s.rematchOfferReceived) {
                SmallWidgets.button(context.getString(R.string.accept_rematch), game::requestNewSession, c);
                SmallWidgets.button(context.getString(R.string.decline), game::declineRematch, c);
            } else if (s.mode == GameMode.VS_PLAYER_NETWORK && !s.rematchOffered && !s.opponentLeft) {
                SmallWidgets.button(context.getString(R.string.rematch), game::offerRematch, c);
            }
        }
        c.end(false);
    }

    /** How the game ended, e.g. "Checkmate — White wins". */
    private static String result(Context context, GameState s) {
        // The loser is the mated side to move, the resigning side, or else the timeout loser; for
        // draws the value is not used.
        PieceColor loser = s.status == GameStatus.CHECKMATE ? s.position.sideToMove : s.status == GameStatus.RESIGNATION ? s.resignedSide : s.timeoutLoser;
        String name = context.getString(loser == PieceColor.BLACK ? R.string.color_black : R.string.color_white);
        switch (s.status) {
            case CHECKMATE:
                // Checkmate names the winner, the opposite of loser: with Black mated, loser is
                // BLACK and the text reads White.
                return context.getString(R.string.result_checkmate, context.getString(loser == PieceColor.BLACK ? R.string.color_white : R.string.color_black));
            case RESIGNATION:
                return context.getString(R.string.result_resigned, name);
            case TIMEOUT:
                return context.getString(R.string.result_timeout, name);
            case STALEMATE:
                return context.getString(R.string.result_stalemate);
            case DRAW_50_MOVES:
                return context.getString(R.string.result_50_moves);
            case DRAW_REPETITION:
                return context.getString(R.string.result_repetition);
            case DRAW_MATERIAL:
                return context.getString(R.string.result_material);
            // Covers DRAW_AGREEMENT, and would cover ONGOING, though play only calls this when the
            // game is over.
            default:
                return context.getString(R.string.result_agreement);
        }
    }

    /** The puzzle: whose move it is or the outcome, the board, and the next puzzle. */
    private void puzzle(UiComposer c, Context context, GameState s) {
        Sections.sectionLabel(context.getString(R.string.puzzle_title), null, c, 0);
        // Solved takes priority over failed, and both over the turn line.
        int status = s.puzzleSolved ? R.string.puzzle_solved : s.puzzleFailed ? R.string.puzzle_failed
                : s.position.sideToMove == PieceColor.WHITE ? R.string.turn_white : R.string.turn_black;
        TextLabel.show(context.getString(status), null, c, 0);
        BoardView.board(s.position, s.selectedSquare, s.targets, null, s.myColor == PieceColor.BLACK, new BoardClickRef(game), null, s.lastMove, null,
                !s.puzzleSolved, c, 8, 320);
        // Loads Puzzles.next() into the same controller, whose new state recomposes this screen.
        SmallWidgets.button(context.getString(R.string.next_puzzle), () -> game.loadPuzzle(Puzzles.next()), c);
    }

    /** The players met, the favourites marked with a tap on the star, online ones from the LAN scan. */
    private void friends(UiComposer c, Context context) {
        // A counter whose only role is to force recomposition: it is read below, and a favourite
        // toggle bumps it, so FriendStore.all() is read again.
        MutableState version = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(0));
        CoroutineScope scope = Effects.scope(c);
        // Keyed "friends", so the scan starts once while the screen stays composed and runs in the
        // composition's scope.
        Effects.disposable(c, effect -> items.scan(context, scope, false), "friends");
        Sections.sectionLabel(context.getString(R.string.menu_friends), null, c, 0);
        version.getValue();
        List<Friend> friends = FriendStore.all();
        if (friends.isEmpty()) TextLabel.show(context.getString(R.string.friends_none), null, c, 0);
        for (Friend friend : friends) {
            Callback toggle = () -> {
                // Flips the favourite flag as read in this composition.
                FriendStore.setFavourite(friend.id, !friend.favourite);
                version.setValue((Integer) version.getValue() + 1);
                return Unit.INSTANCE;
            };
            // items.online reports whether the LAN scan currently sees this player.
            new FriendRowLambda(friend, toggle, items.online(friend.id)).invoke(ComposeHost.INSTANCE, c, 0);
        }
    }
}
