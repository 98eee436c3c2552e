// Stands in for androidx.compose.foundation.layout.Arrangement (Horizontal and Vertical): the gap
// in dp between children.
package unnamed;

public class HorizontalArrangement {
    public final float spacing;

    public HorizontalArrangement(float spacing) {
        this.spacing = spacing;
    }
}
