/*
 * Node element that creates a TargetNode for its TargetState; on update, it points an existing
 * node at the current target instead of creating a new one.
 */
package unnamed;

final class TargetElement extends NodeElement {
    public final TargetState target;

    public TargetElement(TargetState target) {
        this.target = target;
    }

    @Override
    public final NodeBase create() {
        return new TargetNode(target);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TargetElement)) return false;
        TargetElement other = (TargetElement) o;
        // Equality is by identity of the held target.
        return target == other.target;
    }

    @Override
    public final void update(NodeBase node) {
        TargetNode targetNode = (TargetNode) node;
        targetNode.target = target;
    }

    @Override
    public final int hashCode() { return target.hashCode(); }
}
