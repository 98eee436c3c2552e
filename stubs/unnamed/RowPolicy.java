// Stands in for androidx.compose.ui.layout.MeasurePolicy of a Row (the settings and friend rows' name).
package unnamed;

public class RowPolicy {
}
