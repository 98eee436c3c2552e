package unnamed;

import java.util.ArrayList;

/**
 * A puzzle: its id, the starting position and the moves of the solution in UCI, the player's
 * moves and the scripted replies taking turns.
 */
public final class Puzzle {
    public final int id;
    public final String fen;
    public final ArrayList<String> solution;

    /**
     * For example, {"d2d8", "c8d8", "d1d8"} is player, reply, player.
     */
    public Puzzle(int id, String fen, ArrayList<String> solution) {
        this.id = id;
        this.fen = fen;
        this.solution = solution;
    }
}
