// Stands in for androidx.compose.foundation.layout.ColumnMeasurePolicy: a column's gap.
package unnamed;

public final class ColumnMeasurePolicy extends ColumnPolicy {
    public final HorizontalArrangement arrangement;

    public ColumnMeasurePolicy(HorizontalArrangement arrangement) {
        this.arrangement = arrangement;
    }
}
