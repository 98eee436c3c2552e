package unnamed;

/**
 * Game-wide helpers: ratings, the player's own profile and message parsing.
 */
public final class GameSupport {
    private GameSupport() {}

    // AI ratings.

    /** The rating of an AI level. */
    public static int ratingFor(Difficulty difficulty) {
        return 800 + 400 * difficulty.ordinal();
    }
}
