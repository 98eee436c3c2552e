package unnamed;

/**
 * An effect result with nothing to undo; the number only tells which branch made it.
 */
public final class EmptyEffect implements EffectResult {
    public EmptyEffect(int origin) {
    }

    /**
     * Nothing to undo, so any number of calls does nothing.
     */
    public final void dispose() {
    }
}
