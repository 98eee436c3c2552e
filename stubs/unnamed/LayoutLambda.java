// Stands in for the alignment lambda of Arrangement.spacedBy; also hosts ScreenLambda's call to
// Kotlin's NoWhenBranchMatchedException thrower.
package unnamed;

public class LayoutLambda {
    public final int kind;

    public LayoutLambda(int kind) {
        this.kind = kind;
    }

    public static void noWhenBranchMatched() {
        Checks.noWhenBranchMatched();
    }
}
