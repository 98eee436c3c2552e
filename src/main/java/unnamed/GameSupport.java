package unnamed;

/**
 * Game-wide helpers: ratings, the player's own profile and message parsing.
 */
public final class GameSupport {
    private GameSupport() {}
}
