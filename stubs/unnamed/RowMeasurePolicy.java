// Stands in for androidx.compose.foundation.layout.RowMeasurePolicy: a row's gap and vertical alignment.
package unnamed;

public final class RowMeasurePolicy extends RowPolicy {
    public final HorizontalArrangement arrangement;
    public final VerticalAlignment alignment;

    public RowMeasurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
