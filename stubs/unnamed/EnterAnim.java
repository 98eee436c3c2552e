// Stands in for androidx.compose.animation.EnterTransition (kept, never run).
package unnamed;

public final class EnterAnim {
    public final Object data;

    public EnterAnim(Object data) {
        this.data = data;
    }

    /**
     * Ignores other and returns this alone, unlike Compose's plus, which merges both transitions.
     */
    public EnterAnim combine(EnterAnim other) {
        return this;
    }
}
