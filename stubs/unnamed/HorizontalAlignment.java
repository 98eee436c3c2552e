// Stands in for androidx.compose.ui.Alignment.Horizontal.
package unnamed;

public final class HorizontalAlignment {
}
