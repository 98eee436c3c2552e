// Stands in for androidx.compose.foundation.layout.LayoutWeightElement (RowScope.weight).
package unnamed;

public class WeightModifier extends Modifier {
    public WeightModifier(float weight, boolean fill) {
        // The fill argument is dropped, unlike LayoutWeightElement, which keeps it.
        super("weight", weight, null);
    }
}
