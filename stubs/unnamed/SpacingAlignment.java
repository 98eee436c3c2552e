// Stands in for the alignment lambda of Arrangement.spacedBy (the settings and friend rows' name).
package unnamed;

public final class SpacingAlignment extends LayoutLambda {
    public SpacingAlignment(int kind) {
        super(kind);
    }
}
