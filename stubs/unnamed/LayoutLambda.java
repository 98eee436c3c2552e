// Stands in for the alignment lambda of Arrangement.spacedBy.
package unnamed;

public class LayoutLambda {
    public final int kind;

    public LayoutLambda(int kind) {
        this.kind = kind;
    }
}
