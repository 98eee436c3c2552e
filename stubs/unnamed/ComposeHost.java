// Stands in for the receiver scopes of composable content (RowScope, ColumnScope,
// AnimatedVisibilityScope, AnimatedContentScope): one object, it carries nothing.
package unnamed;

public final class ComposeHost {
    public static final ComposeHost INSTANCE = new ComposeHost();

    private ComposeHost() {}
}
