package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The puzzles shipped with the app: a start position and the solution in UCI, the player's moves
 * and the scripted replies taking turns; the last move mates.
 */
public final class Puzzles {
    private static final String[][] SET = {
            {"6k1/5ppp/8/8/8/8/5PPP/R5K1 w - - 0 1", "a1a8"},
            {"r1bqkb1r/pppp1ppp/2n2n2/4p2Q/2B1P3/8/PPPP1PPP/RNB1K1NR w KQkq - 4 4", "h5f7"},
            {"rnbqkbnr/pppp1ppp/8/4p3/6P1/5P2/PPPPP2P/RNBQKBNR b KQkq - 0 2", "d8h4"},
            {"2rr2k1/5ppp/8/8/8/8/3R1PPP/3R2K1 w - - 0 1", "d2d8", "c8d8", "d1d8"},
            {"5r1k/6pp/7N/8/2Q5/8/5PPP/6K1 w - - 0 1", "c4g8", "f8g8", "h6f7"},
    };

    private Puzzles() {}

    /** The puzzle after last_puzzle_id in the stats prefs, starting over after the last one. */
    public static Puzzle next() {
        SharedPreferences prefs = StatsStore.prefs();
        int last = prefs != null ? prefs.getInt("last_puzzle_id", 0) : 0;
        // Out-of-range ids, including negatives, start over at the first entry.
        int index = last >= 1 && last < SET.length ? last : 0;
        String[] entry = SET[index];
        // Ids are 1-based. The solution is a fresh mutable copy without the FEN.
        return new Puzzle(index + 1, entry[0],
                new ArrayList<>(Arrays.asList(entry).subList(1, entry.length)));
    }
}
