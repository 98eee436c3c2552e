// Stands in for androidx.compose.ui.Modifier: a chain of elements, each a kind and a value, that
// Composition reads when it renders a node (click, padding, background, hscroll, weight,
// fillWidth, width, height, size).
package unnamed;

public class Modifier implements UiModifier {
    final String kind;
    final Object value;
    final Modifier inner;

    Modifier(String kind, Object value, Modifier inner) {
        this.kind = kind;
        this.value = value;
        this.inner = inner;
    }

    /** The modifier, or the empty one for null. */
    public static Modifier of(UiModifier modifier) {
        return modifier instanceof Modifier ? (Modifier) modifier : EmptyModifier.INSTANCE;
    }

    /** This chain with one more element. */
    public static Modifier with(UiModifier modifier, String kind, Object value) {
        return new Modifier(kind, value, of(modifier));
    }

    /** The value of the outermost element of the kind, or null. */
    public static Object find(UiModifier modifier, String kind) {
        for (Modifier m = modifier instanceof Modifier ? (Modifier) modifier : null; m != null; m = m.inner) {
            if (kind.equals(m.kind)) return m.value;
        }
        return null;
    }
}
