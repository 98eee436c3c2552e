// Stands in for androidx.compose.foundation.layout.FillElement (fillMaxWidth).
package unnamed;

public final class FillModifier extends Modifier {
    FillModifier() {
        super("fillWidth", Boolean.TRUE, null);
    }
}
