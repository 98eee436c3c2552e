// Stands in for androidx.compose.foundation.layout.Arrangement.spacedBy(dp).
package unnamed;

public final class SpacedArrangement extends HorizontalArrangement {
    public SpacedArrangement(float spacing, LayoutLambda alignment) {
        // Alignment argument is ignored.
        super(spacing);
    }
}
