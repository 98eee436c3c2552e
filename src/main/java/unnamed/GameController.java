/*
 * Keeps one chess game's state in a StateCell and runs it in four modes: against the built-in AI,
 * two players on one device, an online opponent, and puzzles. Each start method resets the
 * history, clock and jobs, then posts a new GameState. Taps go through selectSquare and
 * choosePromotion into applyMove, which judges the result and adjusts the clock. It then saves the
 * AI game, checks the puzzle line or sends the move. Online traffic arrives in handleMessage: a
 * profile exchange pins the peer's signing key and derives a SecureChannel, after which
 * sendMessage sends each message as an encrypted, MAC'd, numbered envelope. An unfinished AI game
 * persists in row 1 of the saved_game table, and the constructor restores it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Base64;

import com.example.chessapp.R;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Holds the current chess game and drives play against the AI, local and online opponents and puzzles.
 */
public final class GameController extends BaseViewModel {

    /**
     * Longest chat text, in characters, that sendChat will send and handleMessage will accept; the
     * constructor sets it to 8,000.
     */
    public final int              maxTextLength;
    /**
     * Longest chat attachment or profile image string accepted (400,000 characters); oversized
     * profile images are dropped one by one instead of rejecting the whole message.
     */
    public final int              maxPayloadLength;
    /**
     * Opponent's last accepted clock report in ms. Long.MAX_VALUE means no report yet, so the
     * first report is bounded only by the time-control ceiling.
     */
    public long      lastOpponentTime = Long.MAX_VALUE;
    /**
     * Slack in ms (2,000) added to every bound on the opponent's reported clock. It is also the
     * most time we may have left for an opponent's claim that our flag fell to be believed.
     */
    public final long             latencyAllowanceMs;
    public final long             handshakeTimeoutMs;
    public final long             pingIntervalMs;
    public final long             animationDelayMs;
    /**
     * Transport of the current online game; sendMessage returns false while it is null, and
     * release closes it.
     */
    public Connector             connection;
    /**
     * Monitor built for the current connection in startNetworkGame; the previous one is stopped
     * before it is replaced.
     */
    public ConnectionMonitor              heartbeat;
    /**
     * Handle returned by conn.subscribe; it is invoked before a replacement is subscribed and
     * again in release.
     */
    public Callback subscription;
    /**
     * Holder of the current GameState; every change in this class replaces the whole value, either
     * with a new GameState or a GameState.copy, through updateState or setValue.
     */
    public final StateCell    gameState;
    /**
     * Refers to the same cell as gameState, so every write through gameState shows here too.
     */
    public final StateCell  gameStateView;

    /**
     * Ties messages to one game. The host makes a random UUID; a guest starts empty and adopts the
     * first non-empty id from a profile or move. matchesSession ignores messages carrying another
     * non-empty id.
     */
    public String sessionId       = "";
    /**
     * Makes reportResult rate each game once; it is cleared whenever a new online game starts.
     */
    public boolean          resultReported;
    /**
     * Positions reached in this game, each stored as its FEN passed twice through
     * TextUtil.dropLastField. applyMove counts repeats in this list, and triggerAiMove hands it to
     * the engine as a set.
     */
    public final ArrayList        positionHistory;

    /**
     * Time control of the online game. A guest replaces it with the host's value from the profile
     * when that value gives a positive initial time.
     */
    public TimeControl  timeControl;
    public boolean                  freshAiGame;
    public boolean                  allowHints;

    /**
     * Time control and seat colour of the last local game.
     */
    public ValuePair localSeat;
    /**
     * The single live clock; startClock always cancels the previous clock first.
     */
    public GameClock            clock;

    /**
     * Whether this side hosted. It picks the sender mark ("H" or "G") used in envelope MACs and
     * decides which side answers when both sides offer a rematch.
     */
    public boolean  isHost;
    /**
     * Plies exchanged in the online game. Each sent move carries the incremented count, and each
     * received move must carry exactly plyCount + 1.
     */
    public int       plyCount;
    /**
     * Raised by every startNetworkGame; handleMessage compares it before and after building a
     * channel so profile work from an earlier connection is discarded.
     */
    public int                     connectionEpoch;

    /**
     * Pinned signing keys per peer, kept in its prefs under "pk:" followed by the peer id.
     */
    public PeerKeyStore        keyStore;
    /**
     * EC P-256 key pair made anew for each connection. It is null if generation failed, which
     * leaves the game without a channel.
     */
    public KeyPair                 keyPair;
    /**
     * Keys, send counter and replay window for the current peer. It stays null until a valid
     * profile arrives, and sendMessage refuses to send while it is null.
     */
    public SecureChannel              secureChannel;

    /**
     * Difficulty, player colour and time control of the AI game; the third element feeds the saved
     * row and the AI's increment.
     */
    public ValueTriple                    aiSettings;

    /**
     * Opponent avatar and picture that arrived before the profile; they are merged into it once
     * the profile is handled.
     */
    public ValuePair                 pendingImages;
    /**
     * Job and Connector of a connection attempt not yet adopted; startNetworkGame and release
     * cancel the job and close the connector.
     */
    public ValuePair pendingConnection;

    public Context                 context;

    /**
     * Watches the connection opened in startNetworkGame; any previous watcher is cancelled before
     * a new one is launched.
     */
    public Job                    connectJob;
    public Job                         handshakeTimeoutJob;
    public Job                         timeoutJob;
    /**
     * ClockWatcher for the current clock; cancelClock cancels it.
     */
    public Job                         clockJob;
    /**
     * AI search job. triggerAiMove starts no second search while this one is active, and
     * cancelAiTurn ends it.
     */
    public Job                         aiMoveJob;



    /**
     * Starts from an empty default state, then restores an unfinished AI game from row 1 of
     * saved_game when the database helper exists.
     */
    public GameController() throws IOException {
        maxTextLength      = 8_000;
        maxPayloadLength   = 400_000;
        latencyAllowanceMs = 2_000L;
        handshakeTimeoutMs = 20_000L;
        pingIntervalMs     = 4_000L;
        animationDelayMs   = 700L;

        gameState = new StateCell(new GameState(null, null, null, false,
                null, null, false, null, false,
                null, null, null, -1, 255));
        gameStateView = gameState;

        positionHistory = new ArrayList();

        SavedGame saved = null;
        SQLiteOpenHelper helper = DatabaseHolder.helper;
        if (helper != null) {
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            if (readableDatabase != null) {
                // Only row id 1 is ever read or written, so at most one AI game is saved at a
                // time.
                Cursor cursor = readableDatabase.query("saved_game", null, "id = 1", null, null, null, null);
                try {
                    if (cursor.moveToFirst()) {
                        // requireNonNull throws if the row's fen or difficulty is null, which ends
                        // construction with an exception.
                        saved = new SavedGame(Objects.requireNonNull(cursor.getString(cursor.getColumnIndexOrThrow("fen"))),
                                cursor.getInt(cursor.getColumnIndexOrThrow("my_color_white")) == 1,
                                Objects.requireNonNull(cursor.getString(cursor.getColumnIndexOrThrow("difficulty"))),
                                cursor.getInt(cursor.getColumnIndexOrThrow("initial_seconds")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("increment_seconds")),
                                cursor.getLong(cursor.getColumnIndexOrThrow("white_ms")),
                                cursor.getLong(cursor.getColumnIndexOrThrow("black_ms")));
                    }
                } catch (Throwable e) {
                    // On failure the cursor is closed with the error attached and the error is
                    // rethrown; on success the cursor is closed below instead.
                    CloseableKt.closeFinally(cursor, e);
                    throw e;
                }
                cursor.close();
            }
        }
        if (saved != null) {
            int increment = saved.incrementSeconds;
            int initial = saved.initialSeconds;

            // Look up the saved difficulty by name, falling back to MEDIUM.
            EnumEntryList entries = Difficulty.ENTRIES;
            EntryIterator iterator = new EntryIterator(0, entries);
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((Difficulty) found).name(), saved.difficulty));
            Difficulty difficulty = found == null ? Difficulty.MEDIUM : (Difficulty) found;

            // The my_color_white column holds the player's colour, which becomes the state's own
            // colour; the side to move comes from the FEN.
            PieceColor turn  = saved.myColorWhite ? PieceColor.WHITE : PieceColor.BLACK;
            Position   pos   = FenParser.parse(saved.fen);

            // The restored game is posted as a VS_AI game at the parsed position.
            gameState.updateState(null, new GameState(pos, turn,
                    GameMode.VS_AI, true,
                    difficulty,
                    null, false, null, false, null, null, null, -482, 255));

            aiSettings = new ValueTriple(difficulty, turn, new TimeControl(initial, increment, ""));
            // Seeds the repetition history, so the restored position counts as its first
            // occurrence.
            positionHistory.add(TextUtil.dropLastField(TextUtil.dropLastField(pos.toFen())));

            // The clock resumes from the saved times, starting with the FEN's side to move. A
            // saved value of -1 keeps the time control's default for that side, because startClock
            // only overrides values of 0 or more.
            startClock(new TimeControl(initial, increment, ""), pos.sideToMove, saved.whiteMs, saved.blackMs);
            GameClock clk = clock;
            if (clk != null) {
                // Cancelling the tick job and clearing activeSide leaves the restored clock
                // showing the saved times with neither side running until a later start call.
                Job tick = clk.tickJob;
                if (tick != null) {
                    tick.cancel(null);
                }
                clk.pause();
                clk.activeSide = null;
                clk.resume();
            }
        }
    }

    /**
     * Prepares a new offline match against the built-in AI.
     */
    public final void startAiGame(Difficulty difficulty, PieceColor playerTurn, TimeControl tc, boolean isNewGame) {
        // Records whether the caller marked this as a new game.
        this.freshAiGame = isNewGame;
        // The previous game's AI search is stopped first so it cannot play a move into the new
        // game.
        cancelAiTurn();
        positionHistory.clear();

        SQLiteOpenHelper h = DatabaseHolder.helper;
        if (h != null) {
            SQLiteDatabase db = h.getWritableDatabase();
            // Deletes the saved row so the old game cannot be restored; applyMove writes a fresh
            // row after the first move that leaves the game ongoing.
            if (db != null) db.delete("saved_game", "id = 1", null);
        }

        aiSettings = new ValueTriple(difficulty, playerTurn, tc);
        gameState.updateState(null, new GameState(null, playerTurn,
                        GameMode.VS_AI, true,
                        difficulty,
                        null, false, null, false, null, null, null, -481, 255));
        // The clock always starts on White, whatever colour the player takes.
        startWithWhiteClock(this, tc);

        // When the player is Black, the AI plays White and moves first.
        if (playerTurn == PieceColor.BLACK) {
            triggerAiMove();
        }
    }

    /**
     * Both colours move on this device; selectSquare lets either side play in this mode, and
     * applyMove does nothing extra for it.
     */
    public final void startLocalGame(TimeControl tc, PieceColor turn) {
        cancelAiTurn();
        this.localSeat = new ValuePair(tc, turn);
        positionHistory.clear();

        gameState.updateState(null, new GameState(null, turn,
                GameMode.VS_PLAYER_LOCAL, true, null,
                null, false, null, false, null, null, null, -225, 255));
        startWithWhiteClock(this, tc);
    }

    /**
     * Hosts or joins an online match over an already opened transport.
     */
    public final void startNetworkGame(Connector conn, PieceColor playerTurn,
                                       TimeControl tc, boolean asServer, String targetId) {
        // An earlier connection attempt that was never adopted is cancelled and closed before this
        // one takes over.
        if (pendingConnection != null) {
            Job cb = (Job) pendingConnection.first;
            Connector pconn = (Connector) pendingConnection.second;
            cb.cancel(null);
            pconn.close();
        }
        pendingConnection = null;
        if (handshakeTimeoutJob != null) handshakeTimeoutJob.cancel(null);
        handshakeTimeoutJob = null;

        cancelAiTurn();
        cancelClock();
        positionHistory.clear();
        this.connection  = conn;
        this.timeControl = tc;
        this.isHost      = asServer;

        // Key pair for the key exchange. Any failure leaves keyPair null, so no channel is derived
        // and nothing can be sent.
        KeyPair kp = null;
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
            kpg.initialize(new ECGenParameterSpec("secp256r1"));
            kp = kpg.generateKeyPair();
        } catch (Exception ignored) {}
        keyPair = kp;
        // The new epoch invalidates profile processing that belongs to the previous connection.
        connectionEpoch++;

        resultReported = false;
        if (timeoutJob != null) timeoutJob.cancel(null);
        timeoutJob = null;

        // Only the host creates the session id; a guest learns it from the profile or the first
        // move.
        sessionId = asServer ? UUID.randomUUID().toString() : "";
        plyCount   = 0;
        // Resetting to the sentinel bounds the opponent's first clock report only by the
        // time-control ceiling.
        lastOpponentTime = Long.MAX_VALUE;

        gameState.updateState(null, new GameState(null, playerTurn,
                GameMode.VS_PLAYER_NETWORK, false, null,
                null, false, ConnectionState.CONNECTING, false,
                null, null, null, -2097377, 255));

        // Peer discovery stops once a connection is chosen.
        PeerScanner scanner = DiscoveryRegistry.scanner;
        if (scanner != null) scanner.stop();
        PeerAdvertiser advertiser = DiscoveryRegistry.advertiser;
        if (advertiser != null) advertiser.stop();
        // The old listener is released before a new one subscribes, so incoming messages are not
        // handled twice.
        if (subscription != null) subscription.invoke();

        subscription = conn.subscribe(new ControllerListener(this, 0));

        // Copies the current state with the transport type from conn.type().
        gameState.updateState(null, GameState.copy((GameState) gameState.getValue(), null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, conn.type(), -1, 127));

        if (heartbeat != null) heartbeat.stop();
        CoroutineScope scope;
        // The new monitor gets its start and last-seen times, its own subscription and a
        // MonitorLoop coroutine, but only if it has no job yet.
        ConnectionMonitor monitor = new ConnectionMonitor(scope = viewModelScope, conn);
        if (monitor.job == null) {
            monitor.startedAt = System.currentTimeMillis();
            monitor.lastSeenAt = monitor.startedAt;
            monitor.subscription = conn.subscribe(new MonitorCallback(24, monitor));
            monitor.job = CoroutineLauncher.launch(scope, null, new MonitorLoop(monitor), 3);
        }
        heartbeat = monitor;

        // Starts false and is shared with the ConnectionWatcher launched below.
        Ref.BooleanRef handshakeStarted = new Ref.BooleanRef();

        pendingImages = null;

        // The host listens, and a guest connects to targetId.
        if (asServer) {
            conn.host();
        } else {
            conn.connect(targetId);
        }

        if (connectJob != null) connectJob.cancel(null);

        // Any previous watcher was cancelled just above, so only one watcher follows the
        // connection.
        connectJob = CoroutineLauncher.launch(viewModelScope, null, new ConnectionWatcher(conn,
                this, handshakeStarted, 9), 3);
    }

    /**
     * Ends the game on time for the given side, optionally telling the opponent.
     */
    public final void handleTimeout(PieceColor loser, boolean notifyOpponent) {
        // Only an ongoing game can end on time, so repeated or late calls change nothing.
        GameState state = (GameState) gameState.getValue();
        if (state.status != GameStatus.ONGOING) return;
        if (timeoutJob != null) timeoutJob.cancel(null);
        timeoutJob = null;
        if (clock != null) clock.stop();
        gameState.updateState(null, GameState.copy(state, null, null, null, null, GameStatus.TIMEOUT, false, 0, false, false, false, null, false, null, loser, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -524305, 255));
        // notifyOpponent is false when the timeout came from the opponent's own flag message, so
        // that message is not echoed back.
        if (notifyOpponent)
            sendMessage(new FlagMessage(sessionId, loser == PieceColor.WHITE));
        // The score is 0.0 when the loser is our own colour and 1.0 otherwise. Local and puzzle
        // games record nothing here.
        if (state.mode == GameMode.VS_PLAYER_NETWORK) reportResult(loser == state.myColor ? 0.0 : 1.0);
        else if (state.mode == GameMode.VS_AI) endAiGame(state, loser == state.myColor ? 0.0 : 1.0);
    }

    /** An AI game ended on time: stats and rating, and the saved row goes. */
    private void endAiGame(GameState state, double score) {
        // Scores here are only 0.0 or 1.0, so anything above 0.5 is a win and everything else a
        // loss.
        if (score > 0.5) StatsStore.recordWin();
        else StatsStore.recordLoss();
        GameSupport.recordResult(score, GameSupport.ratingFor(state.difficulty));
        SQLiteOpenHelper h = DatabaseHolder.helper;
        if (h != null) h.getWritableDatabase().delete("saved_game", "id = 1", null);
    }

    /**
     * Rates the game against the opponent's rating, or 1200 when no opponent profile is known;
     * resultReported keeps this to one call per game.
     */
    public final void reportResult(double playerScore) {
        if (resultReported) return;
        resultReported = true;
        PlayerProfile opp = ((GameState) gameState.getValue()).opponent;
        GameSupport.recordResult(playerScore, opp != null ? opp.rating : 1200);
    }

    /**
     * Stops the AI search and writes a new state only when the thinking flag is set, avoiding
     * needless state updates.
     */
    public final void cancelAiTurn() {
        if (aiMoveJob != null) aiMoveJob.cancel(null);
        aiMoveJob = null;
        if (((GameState) gameState.getValue()).aiThinking)
            gameState.updateState(null, GameState.copy((GameState) gameState.getValue(), null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -513, 255));
    }

    public final void clearTransientFlags() {
        gameState.updateState(null, GameState.copy((GameState) gameState.getValue(), null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -1, 239));
    }

    /**
     * Accepts a rematch and starts a new online game under a fresh session id.
     */
    public final void requestNewSession() {
        // The new id goes out in an accept, and the local game restarts only if that send
        // succeeded. Colours swap: a player who was Black passes true and becomes White in
        // startOnlineGame.
        String newId = UUID.randomUUID().toString();
        if (!sendMessage(new RematchMessage("accept", sessionId, newId))) return;
        startOnlineGame(newId, ((GameState) gameState.getValue()).myColor == PieceColor.BLACK);
    }

    public final void loadPuzzle(Puzzle puzzle) {
        cancelAiTurn();
        cancelClock();
        positionHistory.clear();
        // Stores the puzzle id as last_puzzle_id in chess_stats_prefs, but only when StatsStore
        // has a context.
        int id = puzzle.id;
        Context statsContext = StatsStore.context;
        SharedPreferences sharedPreferences;
        if (statsContext != null) {
            sharedPreferences = statsContext.getSharedPreferences("chess_stats_prefs", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = null;
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor editor1 = editor.putInt("last_puzzle_id", id);
                if (editor1 != null) {
                    editor1.apply();
                }
            }
        }

        // The player plays the FEN's side to move, and allowHints is copied into the puzzle state.
        Position pos = FenParser.parse(puzzle.fen);
        PieceColor turn = pos.sideToMove;
        gameState.updateState(null, new GameState(pos, turn,
                GameMode.PUZZLE, true, null, puzzle, allowHints,
                null, false, null, null, null, -19682, 255));
    }


    /**
     * Dispatches one decoded message by type. signed is true only for messages recovered from an
     * envelope by the EnvelopeMessage branch. Unsigned messages are logged and dropped unless they
     * are profiles, keep-alives or envelopes. A type not handled below raises
     * UnhandledMessageException.
     */
    public final void handleMessage(NetMessage message, boolean signed) throws NoSuchAlgorithmException {
        if (!signed
                && !(message instanceof ProfileMessage)
                && !(message instanceof KeepAliveMessage)
                && !(message instanceof EnvelopeMessage)) {
            GameLogger.log("GAME", "Сообщение без подтверждённой личности отклонено: " + JvmClassMappingKt.getKotlinClass(message.getClass()).getSimpleName());
            return;
        }

        if (message instanceof MoveMessage) {
            GameState state = (GameState) gameState.getValue();
            if (state.status != GameStatus.ONGOING) return;

            int ply = ((MoveMessage) message).ply;
            String moveSessionId = ((MoveMessage) message).sessionId;
            long   opClock = ((MoveMessage) message).clockMs;

            // A guest with no session id yet adopts the mover's id. Otherwise a different
            // non-empty id drops the move, while an empty id is accepted.
            if (((moveSessionId.length() > 0)) && sessionId.length() == 0) {
                sessionId = moveSessionId;
            } else if (moveSessionId.length() > 0 && !Intrinsics.areEqual(moveSessionId, sessionId)) {
                return;
            }

            // A ply of 0 skips the sequence check. With plyCount 4, ply 5 is accepted; ply 3 or 4
            // is dropped silently as a repeat; ply 7 is logged as a gap and dropped.
            if (ply > 0) {
                int expected = plyCount + 1;
                if (ply != expected) {
                    if (ply <= plyCount) return;
                    GameLogger.log("GAME", "Пропущен ход: ожидался №" + expected + ", пришёл №" + ply);
                    return;
                }
            }

            // The opponent always has the other colour, and the move is ignored unless it is that
            // colour's turn.
            PieceColor mover = state.myColor == PieceColor.WHITE
                    ? PieceColor.BLACK
                    : PieceColor.WHITE;
            if (state.position.sideToMove != mover) return;

            // The UCI text is matched against the legal moves of the current position; a move that
            // is not legal there yields null and is ignored.
            Move move = findLegalMove(state.position, ((MoveMessage) message).uci);
            if (move == null) return;

            plyCount = ply > 0 ? ply : plyCount + 1;

            TimeControl tc = timeControl;
            // The ceiling is the initial time plus one minute; 300 s gives 360,000 ms. With no
            // time control there is no ceiling.
            Long   maxAllowed = tc != null ? tc.initialSeconds * 1000L + 60_000L : null;

            long incrementMs = tc != null ? tc.incrementSeconds * 1000L : 0L;

            long   prevOpTime = lastOpponentTime;
            // The first report is bounded by the ceiling; later reports by the previous report
            // plus increment plus 2,000 ms. A previous report of 250,000 with a 2 s increment
            // gives 254,000, so a report of 260,000 is rejected and the local clock is left as it
            // is.
            long maxOpponentMs = prevOpTime == Long.MAX_VALUE
                    ? (maxAllowed != null ? maxAllowed : Long.MAX_VALUE)
                    : prevOpTime + incrementMs + latencyAllowanceMs;

            if (opClock >= 0L && (maxAllowed == null || opClock <= maxAllowed) && opClock <= maxOpponentMs) {
                lastOpponentTime = opClock;
                GameClock clk = clock;
                if (clk != null && opClock >= 0L && !clk.finished) {
                    clk.pause();
                    if (clk.pendingSide == mover && opClock > 0L) {
                        // First report for this side: adopt the opponent's clock and restart timing.
                        clk.pendingSide = null;
                        if (mover == PieceColor.WHITE) {
                            clk.whiteMs = opClock;
                        } else {
                            clk.blackMs = opClock;
                        }
                        clk.lastTickNanos = System.nanoTime();
                        clk.resume();
                    } else if (Math.abs((mover == PieceColor.WHITE ? clk.whiteMs : clk.blackMs) - opClock) >= 1500L) {
                        if (mover == PieceColor.WHITE) {
                            clk.whiteMs = opClock;
                        } else {
                            clk.blackMs = opClock;
                        }
                        clk.resume();
                    }
                }
            } else {
                // A report of exactly 0 is also refused, but without a log line.
                if (opClock > 0) {
                    GameLogger.log("GAME", "Недопустимое время от соперника отклонено: " + opClock);
                }
            }

            // Any pending timeout job is cancelled before the move is applied.
            if (timeoutJob != null) timeoutJob.cancel(null);
            timeoutJob = null;

            // sendToOpponent is false so the received move is not sent back.
            applyMove(move, false);
            return;
        }

        if (message instanceof ResignMessage) {
            // A resignation only counts in an ongoing game. The resigned side is the opposite of
            // our colour, and we score 1.0.
            if (!matchesSession(((ResignMessage) message).sessionId)) return;
            GameState state = (GameState) gameState.getValue();
            if (state.status == GameStatus.ONGOING) {
                gameState.updateState(null, GameState.copy(state, null, null, null, null, GameStatus.RESIGNATION, false, 0, false, false, false, null, false, null, null, state.myColor == PieceColor.WHITE
                        ? PieceColor.BLACK
                        : PieceColor.WHITE, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -1048593, 255));
                reportResult(1.0);
            }
            return;
        }

        if (message instanceof DrawMessage) {
            if (!matchesSession(((DrawMessage) message).sessionId)) return;
            GameState state = (GameState) gameState.getValue();
            if (state.status != GameStatus.ONGOING) return;
            // null is a new offer from the opponent, true accepts our offer and false declines it.
            // An answer only counts if drawOffered shows that we had offered.
            Boolean accept = ((DrawMessage) message).accept;
            if (accept == null) {
                gameState.updateState(null, GameState.copy(state, null, null, null,
                        null, null, false, 0,
                        false, false, false, null, false, null, null,
                        null, null, false, null, null, null, null, null,
                        0, false, true, null, false, null, false, false, null, -1, 254));
            } else if (Intrinsics.areEqual(accept, Boolean.TRUE)) {
                // An accepted offer ends the game as DRAW_AGREEMENT with 0.5 for each side.
                if (state.drawOffered) {
                    gameState.setValue(GameState.copy(state, null, null, null, null, GameStatus.DRAW_AGREEMENT, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, 2147483631, 255));
                    reportResult(0.5);
                }
            } else if (Intrinsics.areEqual(accept, Boolean.FALSE)) {
                if (state.drawOffered)
                    gameState.setValue(GameState.copy(state, null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, Notice.DRAW_DECLINED, false, false, null, Integer.MAX_VALUE, 239));
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return;
        }

        if (message instanceof ChatMessage) {
            if (!matchesSession(((ChatMessage) message).sessionId)) return;
            int len = ((ChatMessage) message).text != null ? ((ChatMessage) message).text.length() : 0;
            int pLen = ((ChatMessage) message).attachment != null ? ((ChatMessage) message).attachment.length() : 0;
            // A chat message is dropped whole if either part exceeds its limit; sendChat uses the
            // same limits on the way out.
            if (len > maxTextLength || pLen > maxPayloadLength) {
                GameLogger.log("GAME", "Слишком большое сообщение чата отклонено");
                return;
            }
            GameState state = (GameState) gameState.getValue();
            // An accepted incoming message is appended as not ours and raises the unread count by
            // one.
            int count = state.unreadCount + 1;
            ChatEntry chatMsg = new ChatEntry(((ChatMessage) message).text, ((ChatMessage) message).attachment, false, System.currentTimeMillis());
            gameState.setValue(GameState.copy(
                    state, null, null, null, null,
                    null, false, 0, false, false, false, null, false, null, null, null, null, false, null,
                    null, null, null, CollectionsKt.plus(state.chat, chatMsg), count, false, false, null, false,
                    null, false, false, null, -1610612737, 255));
            return;
        }

        if (message instanceof ProfileMessage) {
            // Captured here so a reconnect during processing can be detected further down.
            int epoch = connectionEpoch;

            // A non-null channel marks a finished handshake, so only the first valid profile of a
            // connection is used.
            if (secureChannel != null) {
                GameLogger.log("GAME", "Повторный профиль в текущей сессии проигнорирован");
                return;
            }

            ProfileMessage profile = (ProfileMessage) message;
            int tc = profile.initialSeconds;
            String profileSessionId = profile.sessionId;
            String peerId  = profile.id;
            String exchangeKey = profile.exchangeKey;
            String payload = profile.signingKey;
            int ver = profile.protocolVersion;

            // Peers below protocol version 5 are refused, and the state is marked through
            // TrustFlags.outdated.
            if (ver < 5) {
                GameLogger.log("GAME", "Версия протокола соперника " + ver + " < 5 — несовместимо");
                gameState.setValue(GameState.copy((GameState) gameState.getValue(), null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -16777217, 255));
                gameState.setValue(TrustFlags.outdated((GameState) gameState.getValue()));
                return;
            }

            // Without a key store the profile cannot be checked, so it is dropped and no channel
            // forms.
            PeerKeyStore ks = keyStore;
            if (ks == null) {
                GameLogger.log("GAME", "Хранилище ключей не готово — профиль отклонён");
                return;
            }

            String  incoming       = StringsKt.isBlank(payload)
                    ? null : payload;
            // The signed text covers id, name, rating, avatar, picture and the exchange key, which
            // ties the exchange key to the signing key.
            String tag   = PeerKeyStore.canonicalProfile(profile.id, profile.name, profile.rating, profile.avatar, profile.picture, exchangeKey);
            String payload2  = profile.signature;
            String  signature    = StringsKt.isBlank(payload2)
                    ? null : payload2;
            SharedPreferences prefs = ks.prefs;

            // Pin the peer's signing key on first sight and reject any later mismatch.
            TrustResult trustResult;
            // Signed and valid: FIRST_SEEN pins the key, TRUSTED means it matches the pinned key,
            // and IMPERSONATION means it differs. A failed signature gives BAD_SIGNATURE. An
            // unsigned profile is UNSIGNED for an unknown peer, and IMPERSONATION for a peer that
            // already has a pinned key.
            if (incoming != null && !StringsKt.isBlank(incoming) && signature != null && !StringsKt.isBlank(signature)) {
                if (!CryptoUtil.verify(incoming, tag, signature)) {
                    GameLogger.log("TRUST", "Подпись не сошлась у ".concat(peerId));
                    trustResult = TrustResult.BAD_SIGNATURE;
                } else {
                    String known = prefs.getString("pk:".concat(peerId), null);
                    if (known == null) {
                        prefs.edit().putString("pk:".concat(peerId), incoming).apply();
                        trustResult = TrustResult.FIRST_SEEN;
                    } else if (known.equals(incoming)) {
                        trustResult = TrustResult.TRUSTED;
                    } else {
                        GameLogger.log("TRUST", "Попытка выдать себя за " + peerId + " отклонена");
                        trustResult = TrustResult.IMPERSONATION;
                    }
                }
            } else if (prefs.getString("pk:".concat(peerId), null) == null) {
                trustResult = TrustResult.UNSIGNED;
            } else {
                GameLogger.log("TRUST", "Неподписанный профиль от известного " + peerId + " — отклонён как подмена");
                trustResult = TrustResult.IMPERSONATION;
            }

            // For a newly pinned key, the first 16 bytes of the SHA-256 of the signing key, joined
            // by ByteHexFormatter, go into the state as a fingerprint.
            if (trustResult == TrustResult.FIRST_SEEN && !StringsKt.isBlank(payload)) {
                GameState state = (GameState) gameState.getValue();
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                byte[] digest = md.digest(payload.getBytes(Charsets.UTF_8));
                String fp = CollectionsKt.joinToString(ArraysKt.take(digest, 16), "", "", "", -1, "...", new ByteHexFormatter(24, (byte) 0));
                gameState.setValue(GameState.copy(state, null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, fp, null, null, null, 0, false, false, null, false, null, false, false, null, -67108865, 255));
            }

            // Every result except IMPERSONATION and BAD_SIGNATURE continues here, including
            // UNSIGNED, which still gets a channel if an exchange key was sent.
            if (trustResult != TrustResult.IMPERSONATION
                    && trustResult != TrustResult.BAD_SIGNATURE) {
                byte[] sharedSecret;
                if (keyPair != null && !StringsKt.isBlank(exchangeKey)) {
                    // The shared secret comes from our own key pair and the peer's exchange key
                    // through CryptoUtil.deriveSecret.
                    sharedSecret = CryptoUtil.deriveSecret(keyPair, exchangeKey);
                } else {
                    GameLogger.log("GAME", "Соперник не поддерживает подтверждение личности (версия " + ver + ")");
                    sharedSecret = null;
                }
                secureChannel = (sharedSecret != null ? new SecureChannel(sharedSecret) : null);
                // If a new connection started meanwhile, the freshly built channel is discarded so
                // it cannot serve the new peer.
                if (epoch != connectionEpoch) {
                    secureChannel = null;
                    GameLogger.log("GAME", "Профиль обработан после разрыва соединения — отброшен");
                    return;
                }

                // A guest takes the host's session id and time control from the profile.
                if (!isHost && sessionId.length() == 0 && profileSessionId.length() > 0) {
                    sessionId = profileSessionId;
                }

                if (!isHost && tc > 0) {
                    timeControl = new TimeControl(tc, profile.incrementSeconds, "");
                }

                // The first channel moves the phase to PLAYING, stops the handshake timer, starts
                // the clock on White and sends our images.
                if (secureChannel != null && (((GameState) gameState.getValue()).phase != SessionPhase.PLAYING)) {
                    gameState.updateState(null,
                            GameState.copy(
                                    (GameState) gameState.getValue(),
                                    null, null, null, null,
                                    null, false, 0, false, false, false,
                                    null, false, null, null, null,
                                    null, false, SessionPhase.PLAYING, null, null,
                                    null, null, 0, false, false,
                                    null, false, null, false, false, null, -33554561, 255
                            )
                    );

                    if (handshakeTimeoutJob != null) handshakeTimeoutJob.cancel(null);
                    handshakeTimeoutJob = null;

                    TimeControl myTc = timeControl;
                    if (myTc != null)
                        startWithWhiteClock(this, myTc);

                    PlayerProfile profileMe = GameSupport.ownProfile();
                    String myAvatar = profileMe.avatar;
                    if (myAvatar != null) {
                        sendMessage(new ProfileImageMessage(myAvatar, null, sessionId, 2));
                    }
                    Connector pConn2 = connection;
                    TransportType type2 = pConn2 != null ? pConn2.type() : null;
                    // Over Bluetooth only the avatar is sent; the picture is skipped.
                    if (type2 != TransportType.BLUETOOTH) {
                        String myPicture = profileMe.picture;
                        if (myPicture != null)
                            sendMessage(new ProfileImageMessage(null, myPicture, sessionId, 1));
                    }
                }

                if (ver < 5) {
                    GameLogger.log("GAME", "У соперника версия протокола " + ver + ", у нас 5");
                }
                // Stores in the state whether this profile came unsigned.
                gameState.setValue(GameState.copy((GameState) gameState.getValue(), null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, trustResult == TrustResult.UNSIGNED,
                        null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -8388609, 255));

                // Images that arrived before the opponent profile are held in pendingImages
                // and used here when the profile itself has none.
                ValuePair images = pendingImages;
                pendingImages = null;
                String avatar = profile.avatar;
                if (avatar == null) {
                    avatar = images != null ? (String) images.first : null;
                }
                String picture = profile.picture;
                if (picture == null) {
                    picture = images != null ? (String) images.second : null;
                }

                // FriendStore.merge records the peer and returns the images the state will show.
                // The opponent counts as verified for every result except UNSIGNED.
                Friend friend = FriendStore.merge(peerId, profile.name, profile.rating, avatar, picture);
                gameState.setValue(GameState.copy((GameState) gameState.getValue(), null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, new PlayerProfile(profile.id, profile.name, friend.avatar, friend.picture, profile.rating, trustResult != TrustResult.UNSIGNED), false, null, false, false, null, -1, 253));
                return;
            }

            // Impersonation or a bad signature builds no channel, and the state is marked through
            // TrustFlags.impersonation.
            gameState.setValue(GameState.copy((GameState) gameState.getValue(), null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null,
                    null, null, null, null, 0, false, false, null, false, null, false, false, null, -4194305, 255));
            gameState.setValue(TrustFlags.impersonation((GameState) gameState.getValue()));
            return;
        }

        if (message instanceof LeaveMessage) {
            if (!matchesSession(((LeaveMessage) message).sessionId)) return;
            GameState state = (GameState) gameState.getValue();
            // If the opponent leaves an ongoing game in the PLAYING phase, we score 1.0.
            if (state.getStatus() == GameStatus.ONGOING && state.phase == SessionPhase.PLAYING) {
                reportResult(1.0);
            }
            if (timeoutJob != null) timeoutJob.cancel(null);
            boolean wasOngoing = state.getStatus() == GameStatus.ONGOING;
            PieceColor leaver = state.getMyColor() != PieceColor.WHITE ? PieceColor.WHITE : PieceColor.BLACK;
            // An ongoing game becomes a resignation by the leaver; a finished game keeps its
            // status and resigned side.
            gameState.setValue(GameState.copy((GameState) gameState.getValue(), null, null, null, null, !wasOngoing ? state.getStatus() : GameStatus.RESIGNATION, false, 0,
                    false, false, false, null, false, null, null, !wasOngoing ? state.resignedSide : leaver, null, false,
                    null, null, null, null, null, 0, false, false, null, false, null, wasOngoing, false, null,
                    2146435055, 146));
            if (clock != null) {
                clock.stop();
            }
            return;
        }

        if (message instanceof RematchMessage) {
            RematchMessage rematch = (RematchMessage) message;
            String newId = rematch.newId;
            String rematchSession = rematch.sessionId;
            // A rematch for another session is ignored only when both ids are non-empty and
            // differ.
            if (rematchSession.length() > 0 && sessionId.length() > 0 && !Intrinsics.areEqual(rematchSession, sessionId)) return;
            GameState state = (GameState) gameState.getValue();
            boolean weOffered = state.rematchOffered;
            // During an ongoing game, rematch messages are ignored unless rematchAllowed is set.
            if (state.getStatus() == GameStatus.ONGOING && !state.rematchAllowed) return;
            String action = rematch.action;
            // A decline shows REMATCH_DECLINED only if we had made an offer; otherwise the
            // existing notice stays.
            if (action.equals("decline")) {
                gameState.setValue(GameState.copy(state, null, null, null, null, null, false, 0, false, false,
                        false, null, false, null, null, null, null, false, null, null, null,
                        null, null, 0, false, false, null, false,
                        weOffered ? Notice.REMATCH_DECLINED : state.notice, false, false, null, -1, 167));
            } else if (action.equals("offer")) {
                // With no offer of our own, the incoming offer is just recorded. If both sides
                // offered, the host answers through requestNewSession and the guest waits for the
                // host's accept.
                if (!weOffered) {
                    gameState.setValue(GameState.copy(state, null, null, null, null, null, false, 0, false, false,
                            false, null, false, null, null, null, null, false, null, null, null,
                            null, null, 0, false, false, null, false, null, false, true, null,
                            -1, 191));
                    return;
                }
                if (isHost) {
                    requestNewSession();
                }
            } else if (action.equals("accept") && weOffered && newId.length() != 0) {
                startOnlineGame(newId, state.getMyColor() == PieceColor.BLACK);
            }
            return;
        }

        if (message instanceof EnvelopeMessage) {
            SecureChannel channel = secureChannel;
            if (channel == null) {
                GameLogger.log("GAME", "Оболочка до установления доверия отклонена");
                return;
            }

            // The expected mark is the peer's: a host expects "G" and a guest expects "H",
            // matching sendMessage, where the host signs with "H". An envelope reflected back to
            // its own sender therefore fails the MAC.
            String tag = isHost ? "G" : "H";
            EnvelopeMessage envelope = (EnvelopeMessage) message;
            String cipherText = envelope.ciphertext;
            int seq = envelope.sequence;
            String macPayload = tag + "|" + seq + "|" + cipherText;
            String incomingHash = envelope.mac;
            boolean macOk = false;
            // A missing MAC, a failed computation or a length mismatch counts as a bad MAC.
            if (incomingHash != null) {
                String computedHash = channel.mac(macPayload);
                if (computedHash != null && computedHash.length() == incomingHash.length()) {
                    // Constant-time comparison of the two tags.
                    int diff = 0;
                    for (int k2 = 0; k2 < computedHash.length(); k2++) {
                        diff |= computedHash.charAt(k2) ^ incomingHash.charAt(k2);
                    }
                    macOk = diff == 0;
                }
            }
            // A bad MAC marks the state through TrustFlags.impersonation as well as dropping the
            // envelope.
            if (!macOk) {
                GameLogger.log("GAME", "Сообщение с неверной меткой подлинности отклонено");
                gameState.setValue(
                        GameState.copy(
                                (GameState) gameState.getValue(), null, null, null, null,
                                null, false, 0, false, false, false,
                                null, false, null, null, null, null,
                                false, null, null, null, null,
                                null, 0, false, false,
                                null, false, null, false, false,
                                null, -4194305, 255
                        )
                );
                gameState.setValue(TrustFlags.impersonation((GameState) gameState.getValue()));
                return;
            }

            // Replay protection: accept each sequence number once within a 256-wide window.
            TreeSet window = channel.receivedWindow;
            boolean accepted = false;
            // Sequence numbers of 0 or less are never accepted. With highest 300, seq 301 raises
            // the highest and prunes entries below 45. seq 50 passes once, and a second time
            // window.add returns false. seq 40 is below 300 - 256 and is refused.
            if (seq > 0) {
                int highest = channel.highestReceived;
                if (seq > highest) {
                    channel.highestReceived = seq;
                    window.add(seq);
                    while (!window.isEmpty() && ((Number) window.first()).intValue() < channel.highestReceived - 256) {
                        window.pollFirst();
                    }
                    accepted = true;
                } else if (seq >= highest - 256) {
                    accepted = window.add(seq);
                }
            }
            if (!accepted) {
                GameLogger.log("GAME", "Повтор сообщения №" + seq + " отклонён");
                return;
            }

            // The sequence number is already recorded at this point, so an envelope that fails to
            // decrypt still uses up its number.
            String innerStr = channel.decrypt(cipherText);
            if (innerStr == null) {
                GameLogger.log("GAME", "Не удалось расшифровать сообщение — отброшено");
                return;
            }

            // The inner message is dispatched again as signed; any exception from parsing or
            // handling is reported rather than passed to the caller.
            try {
                handleMessage(GameSupport.parseMessage(innerStr), true);
            } catch (Throwable tErr) {
                ErrorReporter.report(tErr);
            }
            return;
        }

        if (message instanceof ProfileImageMessage) {
            if (!matchesSession(((ProfileImageMessage) message).sessionId)) return;
            String avatar = ((ProfileImageMessage) message).avatar;
            // A missing or oversized image is dropped part by part; if neither part remains,
            // nothing changes.
            if (avatar == null || avatar.length() > maxPayloadLength) {
                avatar = null;
            }
            String picture = ((ProfileImageMessage) message).picture;
            if (picture == null || picture.length() > maxPayloadLength) {
                picture = null;
            }
            if (avatar == null && picture == null) return;
            PlayerProfile opponent = ((GameState) gameState.getValue()).opponent;
            // Before the opponent profile exists, images are held in pendingImages, where each
            // newly sent part replaces the one stored earlier.
            if (opponent == null) {
                ValuePair earlier = pendingImages;
                pendingImages = new ValuePair(
                        avatar != null ? avatar : (earlier != null ? (String) earlier.first : null),
                        picture != null ? picture : (earlier != null ? (String) earlier.second : null));
                return;
            }
            Friend merged = FriendStore.merge(opponent.id, opponent.name, opponent.rating, avatar, picture);
            gameState.setValue(
                    GameState.copy(
                            (GameState) gameState.getValue(), null, null, null,
                            null, null, false, 0,
                            false, false, false, null,
                            false, null, null, null, null,
                            false, null, null,
                            null, null, null, 0, false,
                            false, new PlayerProfile(opponent.id, opponent.name, merged.avatar, merged.picture, opponent.rating, opponent.verified), false,
                            null, false, false, null, -1, 253
                    )
            );
            return;
        }

        // Keep-alives are accepted unsigned and need no handling here.
        if (message instanceof KeepAliveMessage) {
            return;
        }

        if (!(message instanceof FlagMessage)) {
            throw new UnhandledMessageException();
        }

        // From here on the message must be a FlagMessage.
        if (!matchesSession(((FlagMessage) message).sessionId)) return;
        GameState state = (GameState) gameState.getValue();
        if (state.getStatus() != GameStatus.ONGOING) return;
        PieceColor flaggedSide = ((FlagMessage) message).white ? PieceColor.WHITE : PieceColor.BLACK;
        // A claim that the opponent's own flag fell is accepted without checking and is not echoed
        // back.
        if (flaggedSide != state.getMyColor()) {
            handleTimeout(flaggedSide, false);
            return;
        }

        // The opponent claims our flag fell; only accept it if our own clock agrees.
        long timeLeft = 0L;
        GameClock p2 = clock;
        StateCell ms = p2 != null ? p2.remaining : null;
        ClockTimes ft = ms != null ? (ClockTimes) ms.getValue() : null;
        if (ft != null) {
            timeLeft = state.getMyColor()
                    == PieceColor.WHITE ? ft.whiteMs : ft.blackMs;
        }
        // With 1,500 ms left on our clock the claim is accepted, while 30,000 ms rejects it with a
        // log entry; with no clock the claim is always rejected.
        if (ft != null && timeLeft <= latencyAllowanceMs) {
            handleTimeout(flaggedSide, false);
            return;
        }
        GameLogger.log("GAME", "Отклонено заявление о нашем флаге: по нашим часам " + "осталось " + timeLeft + " мс");
    }

    @Override
    public final void release() {
        if (aiMoveJob != null) aiMoveJob.cancel(null);
        if (handshakeTimeoutJob != null) handshakeTimeoutJob.cancel(null);
        if (timeoutJob != null) timeoutJob.cancel(null);
        if (pendingConnection != null) {
            Job listener = (Job) pendingConnection.first;
            if (listener != null)
                listener.cancel(null);
            ((Connector) pendingConnection.second).close();
        }
        pendingConnection = null;
        if (clock != null) clock.stop();
        keyPair = null;
        secureChannel = null;
        if (heartbeat != null) heartbeat.stop();
        heartbeat = null;
        if (subscription != null) subscription.invoke();
        subscription = null;
        if (connectJob != null) connectJob.cancel(null);
        connectJob = null;
        if (connection != null) connection.close();
    }

    /**
     * Handles a tap on a board square: selects a piece or plays a move to it.
     */
    public final void selectSquare(int pos) {
        GameState state = (GameState) gameState.getValue();
        // No square can be chosen while the game is over or a promotion choice is waiting.
        if (state.status != GameStatus.ONGOING
                || state.pendingPromotion != null) return;

        GameMode mode = state.mode;
        if ((mode == GameMode.PUZZLE)
                && (!state.puzzleInteractive || state.puzzleLocked)) return;

        // In AI, network and puzzle games only our own colour may move; in a local game either
        // side can.
        PieceColor activeSide = state.position.sideToMove;
        boolean isMyTurn = (activeSide == state.myColor);
        boolean canMove = (mode != GameMode.VS_AI
                && mode != GameMode.VS_PLAYER_NETWORK
                && mode != GameMode.PUZZLE)
                || isMyTurn;
        if (!canMove) return;

        // A network move also needs a channel, a transport, the CONNECTED state and the PLAYING
        // phase.
        if (mode == GameMode.VS_PLAYER_NETWORK) {
            GameState st = (GameState) gameState.getValue();
            boolean connected = secureChannel != null
                    && connection != null
                    && st.connectionState == ConnectionState.CONNECTED;
            if (!connected || st.phase != SessionPhase.PLAYING)
                return;
        }

        Integer sel = state.selectedSquare;
        if (sel != null) {
            // Tapping the selected square again clears the selection.
            if (sel == pos) {
                gameState.updateState(null, GameState.copy(state, null, null, CollectionsKt.emptyList(), null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -7, 255));
                return;
            }
            Iterable targets = state.targets;
            ArrayList matching = new ArrayList();
            for (Object target : targets) {
                if (((Move) target).to == pos) {
                    matching.add(target);
                }
            }
            // A tap that is not a target becomes a new selection; a square with no legal moves
            // clears the selection instead.
            if (matching.isEmpty()) {
                ArrayList moves = ChessRules.legalMoves(state.position, pos);
                gameState.updateState(null, GameState.copy(state, null, (!moves.isEmpty() ? Integer.valueOf(pos) : null), moves, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -7, 255));
            } else if (matching.size() > 1) {
                gameState.updateState(null, GameState.copy(state, null, null, CollectionsKt.emptyList(), null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, new PromotionChoice(sel, pos), null, 0, false, false, null, false, null, false, false, null, -268435463, 255));
            } else {
                applyMove((Move) matching.get(0), true);
            }
        } else {
            // On a first tap, sound, vibration and the selection happen only when the square has
            // legal moves.
            ArrayList matching = ChessRules.legalMoves(state.position, pos);
            if (!matching.isEmpty()) {
                SoundPlayer.play(R.raw.sfx_select);
                Context vibrationContext = Haptics.context;
                if (vibrationContext != null) {
                    Vibrator vibrator = Haptics.vibrator;
                    if (vibrator != null && vibrator.hasVibrator() && vibrationContext.getApplicationContext()
                            .getSharedPreferences("feedback_settings", Context.MODE_PRIVATE).getBoolean("vibration", true)) {
                        try {
                            // From Android Q a predefined tick is played, and on older versions an
                            // 8 ms pulse; vibration stays on unless the vibration setting in
                            // feedback_settings is false, and any error is ignored.
                            vibrator.vibrate(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                                    : VibrationEffect.createOneShot(8L, VibrationEffect.DEFAULT_AMPLITUDE));
                        } catch (Throwable ignored) {}
                    }
                }
                gameState.updateState(null, GameState.copy(state, null, pos, matching, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -7, 255));
            }
        }
    }

    /**
     * Applies the chosen promotion piece to the pending move.
     */
    public final void choosePromotion(PieceType piece) {
        GameState state = (GameState) gameState.getValue();
        PromotionChoice pp = state.pendingPromotion;
        if (pp != null) {
            // Legal moves are recomputed from the source square. The waiting choice is cleared
            // either way, and nothing is played if no move has the chosen piece.
            List<Move> moves = ChessRules.legalMoves(state.position, pp.from);
            Move chosen = null;
            for (Move mv : moves) {
                if (mv.to == pp.to && mv.promotion == piece) {
                    chosen = mv;
                    break;
                }
            }
            gameState.updateState(null, GameState.copy(state, null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -268435457, 255));
            if (chosen != null) applyMove(chosen, true);
        }
    }

    /**
     * Answers the opponent's draw offer.
     */
    public final void respondDraw(boolean accept) {
        GameState state = (GameState) gameState.getValue();
        // An answer goes out only for a received offer in an ongoing game, and the state changes
        // only after the send succeeded.
        if (!state.drawOfferReceived || state.status != GameStatus.ONGOING
                || !sendMessage(new DrawMessage(accept, sessionId))) return;
        gameState.updateState(null, accept
                ? GameState.copy(state, null, null, null, null, GameStatus.DRAW_AGREEMENT, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -17, 254)
                : GameState.copy(state, null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -1, 254));
        if (accept) reportResult(0.5);
    }

    /**
     * Offers the opponent a draw; nothing changes unless the offer was sent.
     */
    public final void offerDraw() {
        GameState state = (GameState) gameState.getValue();
        // An offer is not repeated while one is pending, and the flag is set only after the send
        // succeeded.
        if (state.status != GameStatus.ONGOING || state.drawOffered
                || !sendMessage(new DrawMessage(null, sessionId))) return;
        gameState.updateState(null, GameState.copy(state, null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, true, false, null, false, null, false, false, null, 2147483647, 255));
    }

    /**
     * Gives up the network game (the only Resign control is in its action row): the opponent is
     * told and the game counts as lost.
     */
    public final void resign() {
        GameState state = (GameState) gameState.getValue();
        if (state.status != GameStatus.ONGOING) return;
        // The game counts as resigned and lost locally even if the resign message could not be
        // sent.
        sendMessage(new ResignMessage(sessionId));
        if (clock != null) clock.stop();
        gameState.updateState(null, GameState.copy((GameState) gameState.getValue(), null, null, null, null, GameStatus.RESIGNATION, false, 0, false, false, false, null, false, null, null, state.myColor, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -1048593, 255));
        reportResult(0.0);
    }

    /**
     * Sends a chat message within the limits that receiving applies and adds it to the chat.
     */
    public final void sendChat(String text, String attachment) {
        // Uses the same limits as incoming chat; the entry is added to the chat only after the
        // send succeeded.
        if ((text != null ? text.length() : 0) > maxTextLength
                || (attachment != null ? attachment.length() : 0) > maxPayloadLength
                || !sendMessage(new ChatMessage(sessionId, text, attachment))) return;
        GameState state = (GameState) gameState.getValue();
        ChatEntry entry = new ChatEntry(text, attachment, true, System.currentTimeMillis());
        gameState.updateState(null, GameState.copy(state, null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, CollectionsKt.plus(state.chat, entry), 0, false, false, null, false, null, false, false, null, -536870913, 255));
    }

    public final void markChatRead() {
        gameState.updateState(null, GameState.copy((GameState) gameState.getValue(), null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -1073741825, 255));
    }

    /**
     * Leaves a network game: an unfinished game counts as lost, the opponent is told, then the
     * connection is released.
     */
    public final void leaveGame() {
        GameState state = (GameState) gameState.getValue();
        // Only a game in the PLAYING phase counts as lost. The leave notice is sent before release
        // closes the transport.
        if (state.status == GameStatus.ONGOING && state.phase == SessionPhase.PLAYING) reportResult(0.0);
        sendMessage(new LeaveMessage(sessionId));
        release();
    }

    /**
     * After the game: accepts the opponent's rematch offer, or offers one.
     */
    public final void offerRematch() {
        GameState state = (GameState) gameState.getValue();
        if (state.status == GameStatus.ONGOING) return;
        // If the opponent has already offered, offering accepts straight away; otherwise one offer
        // is sent.
        if (state.rematchOfferReceived) {
            requestNewSession();
            return;
        }
        if (state.rematchOffered || !sendMessage(new RematchMessage("offer", sessionId, ""))) return;
        gameState.updateState(null, GameState.copy(state, null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, true, null, false, false, null, -1, 247));
    }

    public final void declineRematch() {
        GameState state = (GameState) gameState.getValue();
        // Only a received offer can be declined; the state changes even if the decline could not
        // be sent.
        if (!state.rematchOfferReceived) return;
        sendMessage(new RematchMessage("decline", sessionId, ""));
        gameState.updateState(null, GameState.copy(state, null, null, null, null, null, false, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -1, 191));
    }

    /**
     * Wraps every outgoing message. The JSON is encrypted with AES-GCM under a fresh random
     * 12-byte IV and a 128-bit tag, then the IV and ciphertext are joined and Base64-encoded
     * without line breaks. A MAC over mark, counter and ciphertext is added. Returns false without
     * sending when there is no transport or channel, or encryption or MAC fails.
     */
    public final boolean sendMessage(NetMessage message) {
        SecureChannel channel = secureChannel;
        Connector transport = connection;
        if (transport == null) return false;

        if (channel == null) {
            GameLogger.log("GAME", "Отправка отменена: доверие ещё не установлено");
            return false;
        }

        String jsonStr = message.toJson();
        String encrypted = null;
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cip = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(channel.aesKey.getValue(), "AES");
            cip.init(Cipher.ENCRYPT_MODE, keySpec, new GCMParameterSpec(128, iv));
            byte[] encBytes = cip.doFinal(jsonStr.getBytes(Charsets.UTF_8));
            encrypted = Base64.encodeToString(ArraysKt.plus(iv, encBytes), Base64.NO_WRAP);
        } catch (Exception ignored) {}
        if (encrypted == null) {
            GameLogger.log("GAME", "Отправка отменена: шифрование не удалось");
            return false;
        }
        // The counter rises before the MAC is made, so the first envelope carries 1, meeting the
        // receiver's rule that numbers of 0 or less are refused.
        int n = channel.sendCounter + 1;
        channel.sendCounter = n;
        // The receiver checks this mark, so host and guest envelopes cannot be swapped.
        String senderMark = isHost ? "H" : "G";
        String mac = channel.mac(senderMark + "|" + n + "|" + encrypted);
        if (mac == null) {
            GameLogger.log("GAME", "Отправка отменена: не удалось подписать сообщение");
            return false;
        }

        transport.send(new EnvelopeMessage(n, encrypted, mac));
        return true;
    }

    /**
     * Plays one move, judges the result, gives feedback, adjusts the clock, then runs the
     * follow-up for the mode. sendToOpponent is true for our own taps and false for moves received
     * from the network.
     */
    public final void applyMove(Move payload, boolean sendToOpponent) {
        GameState state = (GameState) gameState.getValue();
        Position previous = state.position;
        PieceColor playerSide = previous.sideToMove;

        // A capture is judged on the previous position: an occupied target square or en passant.
        boolean isCapture = previous.squares[payload.to] != null
                || payload.isEnPassant;

        Position next = ChessRules.apply(previous, payload);
        // History is updated before counting, so the new position counts its own occurrence.
        positionHistory.add(TextUtil.dropLastField(TextUtil.dropLastField(next.toFen())));

        GameStatus servo;
        ArrayList history = positionHistory;
        // Checked in order: no legal moves means mate or stalemate, a halfmove clock of 100 or
        // more means a fifty-move draw, then repetition, then material.
        if (ChessRules.legalMoves(next).isEmpty()) {
            servo = ChessRules.inCheck(next, next.sideToMove)
                    ? GameStatus.CHECKMATE
                    : GameStatus.STALEMATE;
        } else if (next.halfmoveClock >= 100) {
            servo = GameStatus.DRAW_50_MOVES;
        } else {
            int rep = 0;
            for (Object _el : history) {
                String fen = (String) _el;
                if (Intrinsics.areEqual(fen, TextUtil.dropLastField(TextUtil.dropLastField(next.toFen())))
                        && ++rep < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            // A position seen twice before plus now makes 3 and ends the game as a draw by
            // repetition.
            if (rep >= 3) {
                servo = GameStatus.DRAW_REPETITION;
            } else {
                List survivors = ArraysKt.filterNotNull(next.squares);
                // At most three pieces left and none of them a queen, rook or pawn.
                boolean insufficient = (survivors.size() <= 3)
                        && survivors.stream().noneMatch(p -> {
                            PieceType type = ((Piece) p).type;
                            return type == PieceType.QUEEN || type == PieceType.ROOK
                                    || type == PieceType.PAWN;
                        });
                // King, king and bishop is three pieces and a draw; king and knight on each side
                // is four pieces and play goes on.
                servo = insufficient
                                                              ? GameStatus.DRAW_MATERIAL
                        : GameStatus.ONGOING;
            }
        }

        if (isCapture) {
            SoundPlayer.play(R.raw.sfx_capture);
        } else {
            SoundPlayer.play(R.raw.sfx_move);
        }

        int effect;
        long fallbackMs;
        // Check or game end plays a double click (40 ms fallback), a capture a heavy click (25
        // ms), and any other move a click (15 ms).
        if (servo == GameStatus.ONGOING && !ChessRules.inCheck(next, next.sideToMove)) {
            if (isCapture) {
                effect = VibrationEffect.EFFECT_HEAVY_CLICK;
                fallbackMs = 25L;
            } else {
                effect = VibrationEffect.EFFECT_CLICK;
                fallbackMs = 15L;
            }
        } else {
            effect = VibrationEffect.EFFECT_DOUBLE_CLICK;
            fallbackMs = 40L;
        }
        Context vibrationContext = Haptics.context;
        if (vibrationContext != null) {
            Vibrator vibrator = Haptics.vibrator;
            if (vibrator != null && vibrator.hasVibrator() && vibrationContext.getApplicationContext()
                    .getSharedPreferences("feedback_settings", Context.MODE_PRIVATE).getBoolean("vibration", true)) {
                try {
                    vibrator.vibrate(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? VibrationEffect.createPredefined(effect)
                            : VibrationEffect.createOneShot(fallbackMs, VibrationEffect.DEFAULT_AMPLITUDE));
                } catch (Throwable ignored) {}
            }
        }

        gameState.updateState(null, GameState.copy(state, next, null, CollectionsKt.emptyList(),
                CollectionsKt.plus(state.positions, next), servo,
                false, 0, false, false, false,
                null, false, null, null,
                null, null, false, null,
                null, payload, null, null, 0,
                false, false, null, false,
                null, false, false, null, -134217760, 255));

                // The mover gets the increment unless the clock has finished, and the clock
                // restarts for the other side only while the game goes on.
                if (clock != null) {
            clock.pause();
            long bonusMs = clock.timeControl.incrementSeconds * 1000L;
            if (!clock.finished) {
                if (playerSide == PieceColor.WHITE) {
                    clock.whiteMs += bonusMs;
                } else {
                    clock.blackMs += bonusMs;
                }
            }
            if (servo == GameStatus.ONGOING) clock.start(playerSide == PieceColor.WHITE
                    ? PieceColor.BLACK : PieceColor.WHITE);
        }

        // Each finished AI game updates the stats and the rating against the difficulty's rating.
        switch (state.mode) {
            case VS_AI -> {
                int aiRating = GameSupport.ratingFor(state.difficulty);
                if (servo == GameStatus.CHECKMATE
                        && next.sideToMove != state.myColor) {
                    StatsStore.recordWin();
                    GameSupport.recordResult(1.0, aiRating);
                } else if (servo == GameStatus.CHECKMATE) {
                    StatsStore.recordLoss();
                    GameSupport.recordResult(0.0, aiRating);
                } else if (servo == GameStatus.STALEMATE
                        || servo == GameStatus.DRAW_50_MOVES
                        || servo == GameStatus.DRAW_REPETITION
                        || servo == GameStatus.DRAW_MATERIAL) {
                    // Any draw adds a game played, resets the streak to 0 and rates the game as
                    // 0.5.
                    SharedPreferences prefs2 = StatsStore.prefs();
                    if (prefs2 != null) {
                        SharedPreferences.Editor editor = prefs2.edit();
                        int played = prefs2.getInt("games_played_vs_ai", 0);
                        editor.putInt("games_played_vs_ai", played + 1)
                                .putInt("current_streak", 0).apply();
                        StatsStore.publishStreak(0);
                    }
                    GameSupport.recordResult(0.5, aiRating);
                }
                // While the game goes on, the position and clocks are saved to row 1 (replacing
                // the old row) before the AI is asked to move.
                if (servo == GameStatus.ONGOING) {
                    GameState ns = (GameState) gameState.getValue();
                    if (ns.mode == GameMode.VS_AI
                            && ns.status == GameStatus.ONGOING) {
                        String fen = ns.position.toFen();
                        int myColorWhite = ns.myColor == PieceColor.WHITE ? 1 : 0;
                        String difficultyName = ns.difficulty.name();
                        TimeControl tc2 = aiSettings != null ? (TimeControl) aiSettings.third : null;
                        // Without AI settings, TimeControl.FALLBACK gives the initial time and the
                        // increment is 0. Missing clock times are saved as -1, which the
                        // constructor leaves at their defaults.
                        int tInit = tc2 != null ? tc2.initialSeconds : TimeControl.FALLBACK.initialSeconds;
                        int tInc = tc2 != null ? tc2.incrementSeconds : 0;
                        GameClock clk =
                                clock;
                        StateCell c2 = clk != null ? clk.remaining : null;
                        ClockTimes ft = c2 != null ? (ClockTimes) c2.getValue() : null;
                        long whiteMs = ft != null ? ft.whiteMs : -1L;
                        GameClock cl = clock;
                        StateCell cl2 = cl != null ? cl.remaining : null;
                        ClockTimes cf = cl2 != null ? (ClockTimes) cl2.getValue() : null;
                        long blackMs = cf != null ? cf.blackMs : -1L;
                        SQLiteOpenHelper h = DatabaseHolder.helper;
                        if (h != null) {
                            SQLiteDatabase db = h.getWritableDatabase();
                            if (db != null) {
                                ContentValues cv = new ContentValues();
                                cv.put("id", 1);
                                cv.put("fen", fen);
                                cv.put("my_color_white", myColorWhite);
                                cv.put("difficulty", difficultyName);
                                cv.put("initial_seconds", tInit);
                                cv.put("increment_seconds", tInc);
                                cv.put("white_ms", whiteMs);
                                cv.put("black_ms", blackMs);
                                db.insertWithOnConflict("saved_game", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                            }
                        }
                    }
                    triggerAiMove();
                } else {
                    // A finished AI game deletes its saved row so it is not restored.
                    SQLiteOpenHelper h = DatabaseHolder.helper;
                    if (h != null) {
                        SQLiteDatabase db = h.getWritableDatabase();
                        if (db != null) db.delete("saved_game", "id = 1", null);
                    }
                }
            }
            // Solution entries alternate our move and the reply, and puzzleStep indexes the move
            // we are expected to play. A move matches exactly or with its last character dropped,
            // so "e7e8q" matches "e7e8". Mate on the last step is accepted even off the line.
            case PUZZLE -> {
                GameState ps = (GameState) gameState.getValue();
                Puzzle puz = ps.puzzle;
                int pIdx = ps.puzzleStep;
                if (puz != null) {
                    ArrayList sols = puz.solution;
                    String expected = (String) CollectionsKt.getOrNull(sols, pIdx);
                    String played = payload.toUci();
                    boolean last = pIdx == sols.size() - 1;
                    int cut = played.length() - 1;
                    boolean ok2 = expected != null
                            && (played.equals(expected)
                            || StringsKt.take(played, cut < 0 ? 0 : cut).equals(expected));
                    if (ok2 || (last && servo == GameStatus.CHECKMATE)) {
                        // Our move was the last entry, so the puzzle is solved.
                        if (pIdx + 1 >= sols.size()) {
                            gameState.updateState(null, GameState.copy((GameState) gameState.getValue(), null, null, null, null, null, false, 0, true, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -77825, 255));
                        } else {
                            // The next entry is the reply, so the step advances by two; the reply
                            // is played by PuzzleReplyCoroutine, which is launched only if the
                            // reply is legal here.
                            String enemyUci = (String) sols.get(pIdx + 1);
                            Move enemy = findLegalMove(((GameState) gameState.getValue()).position,
                                    enemyUci);
                            GameState before = (GameState) gameState.getValue();
                            int newIdx = pIdx + 2;
                            gameState.updateState(null, GameState.copy(before, null, null, null, null, null, false, newIdx, false, false, enemy != null, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -108545, 255));
                            if (enemy != null) {
                                int id63 = puz.id;
                                Position b1 = ((GameState) gameState.getValue()).position;
                                CoroutineLauncher.launch(viewModelScope, null, new PuzzleReplyCoroutine(
                                        this, id63, newIdx, b1, enemy, 1), 3);
                            }
                        }
                    } else {
                        // A wrong move is marked in the state, and PuzzleReplyCoroutine is
                        // launched with the state from before the move.
                        gameState.updateState(null, GameState.copy(ps, null, null, null, null, null, false, 0, false, true, true, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -40961, 255));
                        int id63 = puz.id;
                        int step = ps.puzzleStep;
                        Position b1 = ps.position;
                        CoroutineLauncher.launch(viewModelScope, null, new PuzzleReplyCoroutine(
                                this, id63, step, b1, state, 0), 3);
                    }
                }
            }
            // A local game needs nothing beyond the shared steps above.
            case VS_PLAYER_LOCAL -> {
            }
            case VS_PLAYER_NETWORK -> {
                if (sendToOpponent) {
                    GameClock sendClock = clock;
                    StateCell times;
                    ClockTimes snapshot;
                    long leftMs;
                    if (sendClock != null && (times = sendClock.remaining) != null && (snapshot = (ClockTimes) times.getValue()) != null) {
                        // Reported before the increment, which the receiver's applyMove adds itself.
                        leftMs = (playerSide == PieceColor.WHITE ? snapshot.whiteMs : snapshot.blackMs) - sendClock.timeControl.incrementSeconds * 1000L;
                    } else {
                        leftMs = 0L;
                    }
                    // plyCount rises before sending, so the first move of a game carries ply 1.
                    plyCount++;
                    sendMessage(new MoveMessage(payload.toUci(), leftMs, sessionId, plyCount));
                }
                // Mate with the opponent to move means we won; any other mate means we lost; the
                // draw results score 0.5.
                if (servo == GameStatus.CHECKMATE && next.sideToMove != state.myColor) {
                    reportResult(1.0);
                } else if (servo == GameStatus.CHECKMATE) {
                    reportResult(0.0);
                } else if (servo == GameStatus.STALEMATE
                        || servo == GameStatus.DRAW_50_MOVES
                        || servo == GameStatus.DRAW_REPETITION
                        || servo == GameStatus.DRAW_MATERIAL) {
                    reportResult(0.5);
                }
            }
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Lets the existing AI engine choose and play the reply automatically.
     */
    public final void triggerAiMove() {
        GameState state = (GameState) gameState.getValue();
        // Runs only on the AI's turn in an ongoing AI game, and never while a search is already
        // active.
        if (state.mode != GameMode.VS_AI) return;
        if (state.status != GameStatus.ONGOING) return;
        PieceColor sideToMove = state.position.sideToMove;
        if (sideToMove == state.myColor) return;

        if (aiMoveJob != null && aiMoveJob.isActive()) return;

        gameState.updateState(null, GameState.copy(state, null, null, null, null, null, true, 0, false, false, false, null, false, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, false, null, false, false, null, -513, 255));

        // The engine gets a snapshot set of the history, so later changes to the list do not reach
        // it.
        Set history = CollectionsKt.toSet(positionHistory);

        Position aiState = state.position;
        PieceColor aiSide = sideToMove;

        // The AI's remaining time is null when there is no clock.
        Long remaining = null;
        GameClock ai = clock;
        StateCell aiF = ai != null ? ai.remaining : null;
        ClockTimes aiT = aiF != null ? (ClockTimes) aiF.getValue() : null;
        if (aiT != null) {
            remaining = aiSide == PieceColor.WHITE
                    ? aiT.whiteMs
                    : aiT.blackMs;
        }

        TimeControl aiTC = aiSettings != null ? (TimeControl) aiSettings.third : null;
        int aiInc = aiTC != null ? aiTC.incrementSeconds : 0;
        long incremental = aiInc * 1000L;

        // The search and the reply move run in DispatchedStateCoroutine, and the job is kept so
        // cancelAiTurn can stop it.
        aiMoveJob = CoroutineLauncher.launch(viewModelScope, null, new DispatchedStateCoroutine(
                this, aiState, state, history, remaining, incremental), 3);
    }

    /**
     * Passing -1 for both sides keeps the time control's default times.
     */
    public static void startWithWhiteClock(GameController controller, TimeControl tc) {
        controller.startClock(tc, PieceColor.WHITE, -1L, -1L);
    }

    /**
     * Resets the game data but keeps the connection data: connection state, unverified flag,
     * phase, opponent and transport. Without a time control, TimeControl.DEFAULT is used. myTurn
     * true means we play White.
     */
    public final void startOnlineGame(String newId, boolean myTurn) {
        GameState state = (GameState) gameState.getValue();
        TimeControl tc = timeControl != null ? timeControl : TimeControl.DEFAULT;
        sessionId = newId;
        resultReported = false;
        if (timeoutJob != null) timeoutJob.cancel(null);
        timeoutJob = null;
        plyCount = 0;
        lastOpponentTime = Long.MAX_VALUE;
        positionHistory.clear();
        PieceColor finalColor = myTurn ? PieceColor.WHITE : PieceColor.BLACK;
        gameState.updateState(null, new GameState(null, finalColor,
                GameMode.VS_PLAYER_NETWORK, true, null, null,
                false, state.connectionState,
                state.unverified, state.phase,
                state.opponent, state.transportType, -44040417, 125));
        startWithWhiteClock(this, tc);
    }

    /**
     * Stops and forgets the clock and its watcher, so no timeout can fire from an old game.
     */
    public final void cancelClock() {
        if (clockJob != null) clockJob.cancel(null);
        clockJob = null;
        if (clock != null) clock.stop();
        clock = null;
    }

    /**
     * Values of 0 or more override the clock's start times for that side, and -1 keeps the
     * default. The clock then starts on beginner either way.
     */
    public final void startClock(TimeControl tc, PieceColor beginner, long whiteMs, long blackMs) {
        cancelClock();
        if (timeoutJob != null) timeoutJob.cancel(null);
        timeoutJob = null;
        GameClock clk = new GameClock(tc, viewModelScope);
        clock = clk;
        clockJob = CoroutineLauncher.launch(viewModelScope, null, new ClockWatcher(clk, this), 3);
        if (whiteMs >= 0 || blackMs >= 0) {
            if (!clk.finished) {
                clk.pause();
                if (whiteMs >= 0) clk.whiteMs = whiteMs;
                if (blackMs >= 0) clk.blackMs = blackMs;
                clk.resume();
            }
        }
        clk.start(beginner);
    }

    /**
     * An empty id on either side matches, so a guest with no id yet accepts any session.
     */
    public final boolean matchesSession(String incoming) {
        return (incoming.length() == 0)
                || (sessionId.length() == 0)
                || Intrinsics.areEqual(incoming, sessionId);
    }

    /**
     * Only the source and target squares are compared, so for a promotion the first legal move
     * listed with those squares is returned.
     */
    public static Move findLegalMove (
            Position before,
            String uci) {
        Move pattern = MoveParser.parseUci(uci);
        return ChessRules.legalMoves(before).stream()
                .filter(m -> m.from == pattern.from && m.to == pattern.to)
                .findFirst()
                .orElse(null);
    }

}
