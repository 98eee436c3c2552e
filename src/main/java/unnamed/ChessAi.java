/*
 * invoke filters and orders the root moves, sets a deadline, then scores every root move at depths
 * 1, 2 and up to the level's cap, re-sorting the moves best first after each pass so the next
 * depth searches the likely best first. search hands over to quiesce at depth zero; both poll
 * timeUp, and once it sets stopped every call returns 0 and invoke stops deepening. The fields
 * deadline, nodes and stopped are shared by these methods during one invoke. Scores are negamax:
 * positive favours the side to move.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The AI: picks a move for the side to move by alpha-beta search with iterative deepening,
 * captures first and a capture-only search at the leaves. The game's Difficulty sets the depth
 * and time; EASY plays a random move among those close to the best.
 */
public final class ChessAi {
    private static final int MATE = 100_000;
    private static final int[] VALUE = {100, 320, 330, 500, 900, 0};
    private static final int[] MAX_DEPTH = {2, 3, 4, 6};
    /** Thinking time per level without a clock, in ms. */
    private static final long[] UNTIMED_MS = {300, 800, 1500, 3000};
    /** EASY picks among moves at most this far below the best, in centipawns. */
    private static final int EASY_MARGIN = 60;

    private final Position position;
    private final GameState state;
    private final Set<String> history;
    private final Long remainingMs;
    private final long incrementMs;
    private long deadline;
    private int nodes;
    private boolean stopped;

    public ChessAi(Position position, GameState state, Set<String> history, Long remainingMs, long incrementMs) {
        this.position = position;
        this.state = state;
        this.history = history;
        this.remainingMs = remainingMs;
        this.incrementMs = incrementMs;
    }

    /** A legal move, or null when the side to move has none. */
    public Move invoke() {
        List<Move> moves = ChessRules.legalMoves(position, -1);
        if (moves.isEmpty()) return null;
        List<Move> fresh = new ArrayList<>(moves);
        // Dropping the last two FEN fields (halfmove clock and move number) compares positions
        // only; moves reaching a position already in history are skipped unless every move does.
        fresh.removeIf(m -> history.contains(TextUtil.dropLastField(TextUtil.dropLastField(
                ChessRules.apply(position, m).toFen()))));
        if (!fresh.isEmpty()) moves = fresh;
        order(position, moves);

        // level indexes MAX_DEPTH and UNTIMED_MS, which need one entry per Difficulty value; a
        // null difficulty plays as MEDIUM.
        int level = (state.difficulty == null ? Difficulty.MEDIUM : state.difficulty).ordinal();
        boolean easy = level == 0;
        // Example: 60000 ms left with a 2000 ms increment gives 2000 + 1500 = 3500, under the cap
        // 12000, so 3500 ms; 5000 ms left without increment gives 166 ms.
        long budget = remainingMs == null ? UNTIMED_MS[level]
                : Math.min(remainingMs / 30 + incrementMs * 3 / 4, remainingMs / 5);
        // The floor of 1 ms keeps a positive budget when little or no time remains.
        deadline = System.nanoTime() + Math.max(budget, 1) * 1_000_000;

        int[] scores = null;
        for (int depth = 1; depth <= MAX_DEPTH[level]; depth++) {
            int[] s = new int[moves.size()];
            int alpha = -MATE - 1;
            for (int i = 0; i < moves.size() && !stopped; i++) {
                Position child = ChessRules.apply(position, moves.get(i));
                // EASY passes beta MATE + 1 so no root move is cut off and each gets an exact
                // score for the margin check; otherwise the window tightens by the best score so
                // far and later moves may return only a bound.
                s[i] = -search(child, depth - 1, -MATE - 1, easy ? MATE + 1 : -alpha, 1);
                alpha = Math.max(alpha, s[i]);
            }
            // An unfinished pass is dropped when an earlier one finished; at depth 1 it is kept,
            // with moves not reached left at score 0.
            if (stopped && scores != null) break;
            scores = s;
            sortByScore(moves, scores);
            // A score within 100 of MATE is a found mate, so deeper search is not needed.
            if (stopped || Math.abs(scores[0]) > MATE - 100) break;
        }
        int pick = 0;
        if (easy) {
            while (pick + 1 < moves.size() && scores[pick + 1] >= scores[0] - EASY_MARGIN) pick++;
            pick = new Random().nextInt(pick + 1);
        }
        return moves.get(pick);
    }

    /** Negamax alpha-beta; the score is from the side to move's view. */
    private int search(Position pos, int depth, int alpha, int beta, int ply) {
        if (depth <= 0) return quiesce(pos, alpha, beta);
        if (timeUp()) return 0;
        List<Move> moves = ChessRules.pseudoMoves(pos, -1);
        order(pos, moves);
        boolean any = false;
        for (Move m : moves) {
            Position child = ChessRules.apply(pos, m);
            // Pseudo-legal moves that leave the mover's own king in check are skipped, which makes
            // the loop legal-only.
            if (ChessRules.inCheck(child, pos.sideToMove)) continue;
            any = true;
            int score = -search(child, depth - 1, -beta, -alpha, ply + 1);
            // Checked before using score, so a 0 from an interrupted subtree is never taken for a
            // real result.
            if (stopped) return 0;
            if (score >= beta) return score;
            alpha = Math.max(alpha, score);
        }
        // No legal move: mated scores -MATE + ply, so a nearer mate scores lower; stalemate is 0.
        if (!any) return ChessRules.inCheck(pos, pos.sideToMove) ? -MATE + ply : 0;
        return alpha;
    }

    /** Searches captures and promotions only, so the leaves are quiet. */
    private int quiesce(Position pos, int alpha, int beta) {
        if (timeUp()) return 0;
        int stand = evaluate(pos);
        if (stand >= beta) return stand;
        alpha = Math.max(alpha, stand);
        List<Move> moves = ChessRules.pseudoMoves(pos, -1);
        // Keeps captures, en passant and queen promotions; non-capturing underpromotions and quiet
        // moves go.
        moves.removeIf(m -> pos.squares[m.to] == null && !m.isEnPassant && m.promotion != PieceType.QUEEN);
        order(pos, moves);
        for (Move m : moves) {
            Position child = ChessRules.apply(pos, m);
            if (ChessRules.inCheck(child, pos.sideToMove)) continue;
            int score = -quiesce(child, -beta, -alpha);
            if (stopped) return 0;
            if (score >= beta) return score;
            alpha = Math.max(alpha, score);
        }
        return alpha;
    }

    private boolean timeUp() {
        // The clock is read only every 256 nodes, when the counter's low eight bits are zero.
        if ((++nodes & 255) == 0 && System.nanoTime() > deadline) stopped = true;
        return stopped;
    }

    /** Captures of the most valuable piece by the least valuable one first, then promotions. */
    private static void order(Position pos, List<Move> moves) {
        moves.sort(Comparator.comparingInt(m -> {
            Piece victim = pos.squares[m.to];
            // Example: pawn takes queen gives 9000 - 10 = 8990, queen takes pawn 1000 - 90 = 910;
            // the value is negated because the sort is ascending.
            int gain = victim != null ? 10 * VALUE[victim.type.ordinal()] - VALUE[pos.squares[m.from].type.ordinal()] / 10
                    : m.isEnPassant ? 1000 : 0;
            return -(gain + (m.promotion != null ? VALUE[m.promotion.ordinal()] : 0));
        }));
    }

    private static void sortByScore(List<Move> moves, int[] scores) {
        // Insertion sort, highest score first; moves.set returns the old element, so each step
        // swaps two moves in step with their scores.
        for (int i = 1; i < scores.length; i++) {
            for (int j = i; j > 0 && scores[j] > scores[j - 1]; j--) {
                int s = scores[j];
                scores[j] = scores[j - 1];
                scores[j - 1] = s;
                moves.set(j, moves.set(j - 1, moves.get(j)));
            }
        }
    }

    /** Material plus simple square bonuses, from the side to move's view. */
    private static int evaluate(Position pos) {
        int score = 0, heavy = 0;
        for (Piece p : pos.squares) {
            // heavy sums both sides' non-pawn, non-king material; below 1500 the king is rewarded
            // for the centre, otherwise for staying on its back rank near a corner.
            if (p != null && p.type != PieceType.PAWN && p.type != PieceType.KING) heavy += VALUE[p.type.ordinal()];
        }
        for (int s = 0; s < 64; s++) {
            Piece p = pos.squares[s];
            if (p == null) continue;
            // r counts ranks from the piece's own side, so r 6 is the seventh rank for either
            // colour; center is 0 on an edge and 3 on the middle four squares.
            int f = s % 8, r = p.color == PieceColor.WHITE ? s / 8 : 7 - s / 8;
            int center = Math.min(Math.min(f, 7 - f), Math.min(r, 7 - r));
            int bonus;
            switch (p.type) {
                case PAWN: bonus = r * 5 + center * 5; break;
                case KNIGHT: bonus = center * 10 - 15; break;
                case BISHOP: bonus = center * 5; break;
                case ROOK: bonus = r == 6 ? 15 : 0; break;
                case QUEEN: bonus = center * 3; break;
                // Example with heavy at least 1500: a white king on g1 (r 0, f 6) gets 20, on e2
                // (r 1) gets -10.
                default: bonus = heavy < 1500 ? center * 10 : r == 0 && (f <= 2 || f >= 6) ? 20 : -10 * r;
            }
            int v = VALUE[p.type.ordinal()] + bonus;
            score += p.color == pos.sideToMove ? v : -v;
        }
        return score;
    }
}
