// Stands in for androidx.compose.ui.node.ComposeUiNode's companion.
package unnamed;

public final class UiNode {
    public static final UiNode companion = new UiNode();
    public static final UiNode COMPANION = companion;

    private UiNode() {}
}
