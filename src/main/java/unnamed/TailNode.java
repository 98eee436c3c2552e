/*
 * Node that records whether it is attached, setting a flag on attach and clearing it on detach,
 * and prints as <tail>.
 */
package unnamed;

public final class TailNode extends NodeBase {
    public boolean attached = false;

    @Override
    public final void onAttach() { attached = true; }

    @Override
    public final void onDetach() { attached = false; }

    @Override
    public final String toString() { return "<tail>"; }
}
