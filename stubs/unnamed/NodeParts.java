// Stands in for androidx.compose.ui's modifier node machinery named by TargetElement, TailNode and
// OwnerWrapper (Modifier.Node, ModifierNodeElement), and the listener types of
// ComposeEventListener. Plain types; no node chain runs them.
package unnamed;

public final class NodeParts {
    private NodeParts() {}
}

abstract class NodeBase {
    public void onAttach() {
    }

    public void onDetach() {
    }
}

abstract class NodeElement {
    public abstract NodeBase create();

    public abstract void update(NodeBase node);
}

class TargetState {
}

final class TargetNode extends NodeBase {
    TargetState target;

    TargetNode(TargetState target) {
        this.target = target;
    }
}

interface SourceNode {
}

interface SourceProvider {
    SourceNode source();
}

interface Event {
}

interface Listener {
}
