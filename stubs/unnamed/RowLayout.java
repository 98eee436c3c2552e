// Stands in for androidx.compose.foundation.layout.rowMeasurePolicy.
package unnamed;

public final class RowLayout {
    private RowLayout() {}

    /**
     * Builds a new policy on every call, while Compose remembers its policy.
     */
    public static RowMeasurePolicy measurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
