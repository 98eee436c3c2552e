// Stands in for androidx.compose.foundation.layout.LayoutWeightElement (the friend row's name).
package unnamed;

public final class RowWeight extends WeightModifier {
    public RowWeight(float weight, boolean fill) {
        super(weight, fill);
    }
}
