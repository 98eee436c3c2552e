// Stands in for androidx.compose.animation.ExitTransition (kept, never run).
package unnamed;

public final class ExitAnim {
    public final Object data;

    public ExitAnim(Object data) {
        this.data = data;
    }

    /**
     * Ignores other and returns this alone, unlike Compose's plus, which merges both transitions.
     */
    public ExitAnim combine(ExitAnim other) {
        return this;
    }
}
