// Stands in for androidx.compose.ui.node.ComposeUiNode's setters (SetMeasurePolicy,
// SetResolvedCompositionLocals, SetCompositeKeyHash, SetModifier): a measure policy makes the
// node a row or a column, a modifier is kept for rendering, the rest is ignored.
package unnamed;

public final class NodeSetter {
    public final int kind;

    NodeSetter(int kind) {
        this.kind = kind;
    }

    void apply(Node node, Object value) {
        if (kind == 0) {
            node.policy = value;
            node.type = value instanceof RowPolicy ? "row" : "column";
        } else if (kind == 3) {
            node.modifier = Modifier.of((UiModifier) value);
        }
    }
}
