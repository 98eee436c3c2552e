package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 2-4 through GameController's own calls: AI play, endings, saved game, clocks, puzzles. */
@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {
    private GameController c;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatsStore.context = app;
        DatabaseHolder.helper = new DatabaseHolder(app);
        SoundPlayer.context = app;
        Haptics.context = app;
        c = new GameController();
    }

    @After
    public void tearDown() {
        c.clear();
    }

    private GameState state() {
        return (GameState) c.gameState.getValue();
    }

    /** Taps from, then to (a1 = 0). */
    private void move(int from, int to) {
        c.selectSquare(from);
        c.selectSquare(to);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the AI, searching on another thread, has played. */
    private void awaitAi() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        do {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no AI reply", System.currentTimeMillis() < end);
        } while (state().aiThinking);
    }

    /** A new controller resuming an untimed EASY game saved in row 1 with white to play. */
    private void resume(String fen) throws Exception {
        c.clear();
        ContentValues row = new ContentValues();
        row.put("id", 1);
        row.put("fen", fen);
        row.put("my_color_white", 1);
        row.put("difficulty", "EASY");
        row.put("initial_seconds", 0);
        row.put("increment_seconds", 0);
        row.put("white_ms", -1);
        row.put("black_ms", -1);
        DatabaseHolder.helper.getWritableDatabase().insertWithOnConflict("saved_game", null, row, 5);
        c = new GameController();
    }

    private static int stat(String key) {
        return StatsStore.prefs().getInt(key, 0);
    }

    private static int rating() {
        return GameSupport.ownProfile().rating;
    }

    @Test
    public void aiRepliesToPlayersMove() throws Exception {
        c.startAiGame(Difficulty.EASY, PieceColor.WHITE, TimeControl.DEFAULT, true);
        move(12, 28);
        assertEquals("e2e4", state().lastMove.toUci());
        c.selectSquare(51);
        assertNull(state().selectedSquare);
        awaitAi();
        GameState s = state();
        assertEquals(PieceColor.WHITE, s.position.sideToMove);
        assertEquals(2, s.positions.size());
        assertEquals(PieceColor.BLACK, s.position.squares[s.lastMove.to].color);
        assertEquals(PieceColor.WHITE, s.clocks.activeColor);
    }

    @Test
    public void promotionTakesTheChosenPiece() throws Exception {
        resume("8/P6k/7p/8/8/8/8/K7 w - - 0 1");
        move(48, 56);
        assertNotNull(state().pendingPromotion);
        c.selectSquare(0);
        assertNull(state().selectedSquare);
        c.choosePromotion(PieceType.KNIGHT);
        assertNull(state().pendingPromotion);
        assertEquals(new Piece(PieceType.KNIGHT, PieceColor.WHITE), state().position.squares[56]);
        assertEquals(GameStatus.ONGOING, state().status);
    }

    @Test
    public void endingsSetStatusStatsAndRating() throws Exception {
        resume("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1");
        move(0, 56);
        assertEquals(GameStatus.CHECKMATE, state().status);
        assertEquals(1, stat("wins"));
        assertEquals(1, stat("current_streak"));
        assertEquals(1203, rating());
        assertEquals(0, DatabaseUtils.queryNumEntries(DatabaseHolder.helper.getReadableDatabase(), "saved_game"));

        resume("7k/8/6Q1/8/8/8/8/K7 w - - 0 1");
        move(46, 53);
        assertEquals(GameStatus.STALEMATE, state().status);
        assertEquals(0, stat("current_streak"));
        assertEquals(1190, rating());

        // Black's king can only step a8-b8 and back while white's king steps g1-h1 and back.
        resume("k7/p7/P7/8/8/8/8/2R3K1 w - - 0 1");
        for (int i = 0; i < 4; i++) {
            move(6 + i % 2, 7 - i % 2);
            awaitAi();
        }
        assertEquals(GameStatus.DRAW_REPETITION, state().status);
        assertEquals(3, stat("games_played_vs_ai"));
        assertEquals(1, stat("wins"));
        assertEquals(0, stat("losses"));
        assertEquals(1177, rating());
    }

    @Test
    public void savedAiGameIsRestored() throws Exception {
        c.startAiGame(Difficulty.EASY, PieceColor.BLACK, new TimeControl(180, 2, ""), true);
        awaitAi();
        String fen = state().position.toFen();
        c.clear();
        c = new GameController();
        shadowOf(Looper.getMainLooper()).idle();
        GameState s = state();
        assertEquals(fen, s.position.toFen());
        assertEquals(PieceColor.BLACK, s.myColor);
        assertEquals(Difficulty.EASY, s.difficulty);
        assertEquals(182_000, s.clocks.whiteMs);
        assertEquals(180_000, s.clocks.blackMs);
        assertNull(s.clocks.activeColor);
    }

    @Test
    public void clockRunsOutInLocalAndAiGames() throws Exception {
        c.startLocalGame(new TimeControl(60, 0, ""), PieceColor.WHITE);
        move(12, 28);
        idleFor(59_900);
        assertEquals(GameStatus.ONGOING, state().status);
        idleFor(200);
        assertEquals(GameStatus.TIMEOUT, state().status);
        assertEquals(PieceColor.BLACK, state().timeoutLoser);
        assertEquals(1200, rating());

        c.startAiGame(Difficulty.EASY, PieceColor.WHITE, new TimeControl(60, 0, ""), true);
        move(12, 28);
        awaitAi();
        idleFor(60_100);
        assertEquals(PieceColor.WHITE, state().timeoutLoser);
        assertEquals(1171, rating());
        assertEquals(1, stat("losses"));
        c.clear();
        c = new GameController();
        assertEquals(Position.START_FEN, state().position.toFen());
    }

    @Test
    public void puzzleSolvedAndWrongMoveRolledBack() {
        StatsStore.prefs().edit().putInt("last_puzzle_id", 3).apply();
        Puzzle p = Puzzles.next();
        c.loadPuzzle(p);
        assertEquals(4, stat("last_puzzle_id"));
        move(11, 59);
        assertTrue(state().puzzleLocked);
        idleFor(699);
        assertEquals("d2d8", state().lastMove.toUci());
        idleFor(1);
        assertEquals("c8d8", state().lastMove.toUci());
        move(3, 59);
        assertTrue(state().puzzleSolved);
        assertEquals(GameStatus.CHECKMATE, state().status);

        c.loadPuzzle(p);
        move(11, 51);
        assertTrue(state().puzzleFailed);
        c.selectSquare(3);
        assertNull(state().selectedSquare);
        idleFor(700);
        assertEquals(p.fen, state().position.toFen());
        assertFalse(state().puzzleLocked);
        assertTrue(state().puzzleFailed);
    }
}
