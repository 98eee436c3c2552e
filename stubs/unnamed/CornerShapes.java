// Stands in for androidx.compose.foundation.shape.RoundedCornerShape.
package unnamed;

public final class CornerShapes {
    private CornerShapes() {}

    /**
     * Returns a plain string with no corner size, not a Shape as in Compose.
     */
    public static Object rounded() {
        return "rounded";
    }
}
