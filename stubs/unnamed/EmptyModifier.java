// Stands in for the androidx.compose.ui.Modifier companion: the empty modifier.
package unnamed;

public class EmptyModifier extends Modifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    EmptyModifier() {
        super(null, null, null);
    }
}
