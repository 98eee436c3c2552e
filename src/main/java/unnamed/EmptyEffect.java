package unnamed;

/**
 * An effect result with nothing to undo; the number only tells which branch made it.
 */
public final class EmptyEffect {
    public EmptyEffect(int origin) {
    }

    public final void dispose() {
    }
}
