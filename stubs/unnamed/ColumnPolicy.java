// Stands in for androidx.compose.ui.layout.MeasurePolicy of a Column (the friend row's name).
package unnamed;

public class ColumnPolicy {
}
