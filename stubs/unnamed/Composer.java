// Stands in for androidx.compose.runtime.Composer (ComposerImpl) under ScreenLambda's names, and
// holds the one implementation: remembered slots are kept by group path, so they survive later
// passes while the same path is reached; each pass builds a fresh node tree; nothing is skipped.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class Composer extends UiComposer {
    /** A remembered value that must be told when it leaves the composition. */
    public interface Remembered {
        void forget();
    }

    private static final class Frame {
        final String path;
        final boolean node;
        int slot;
        final HashMap<Integer, Integer> seen = new HashMap<>();

        Frame(String path, boolean node) {
            this.path = path;
            this.node = node;
        }
    }

    /** Hash of the current group path. */
    public long compoundKey;
    /** The host that runs this composer's passes, or null. */
    public final Composition owner;
    /** The root of the tree built by the last pass. */
    public Node root;
    private final ArrayList<Node> nodes = new ArrayList<>();
    private final ArrayList<Frame> frames = new ArrayList<>();
    private HashMap<String, Object> slots = new HashMap<>();
    private HashMap<String, Object> next = new HashMap<>();
    private final ArrayList<Runnable> effects = new ArrayList<>();
    private LocalValues locals = LocalValues.EMPTY;
    private CoroutineScope scope;

    public Composer(Composition owner) {
        this.owner = owner;
        inserting = true;
    }

    /** Starts a pass: an empty root column and the given locals. */
    public void beginPass(LocalValues base) {
        nodes.clear();
        frames.clear();
        root = new Node("column");
        nodes.add(root);
        frames.add(new Frame("", false));
        locals = base;
        setKey("");
    }

    /** Ends a pass: remembered values the pass did not reach are forgotten. */
    public void endPass() {
        if (frames.size() != 1) throw new IllegalStateException("unbalanced groups at " + frames.get(frames.size() - 1).path);
        IdentityHashMap<Object, Boolean> kept = new IdentityHashMap<>();
        for (Object value : next.values()) kept.put(value, true);
        for (Object value : slots.values()) {
            if (value instanceof Remembered && !kept.containsKey(value)) ((Remembered) value).forget();
        }
        slots = next;
        next = new HashMap<>();
        inserting = false;
    }

    /** Runs the effects the last pass asked for. */
    public void runEffects() {
        ArrayList<Runnable> run = new ArrayList<>(effects);
        effects.clear();
        for (Runnable effect : run) effect.run();
    }

    /** Runs the action after the current pass is rendered. */
    public void afterPass(Runnable action) {
        effects.add(action);
    }

    /** Forgets every remembered value and cancels the composition's coroutines. */
    public void dispose() {
        for (Object value : slots.values()) {
            if (value instanceof Remembered) ((Remembered) value).forget();
        }
        slots.clear();
        if (scope != null) CoroutineScopeKt.cancel(scope, null);
    }

    /** The composition's coroutine scope, on the main thread. */
    public CoroutineScope scope() {
        if (scope == null) {
            scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        }
        return scope;
    }

    private Frame top() {
        return frames.get(frames.size() - 1);
    }

    private void setKey(String path) {
        compoundKey = path.hashCode();
        compoundKeyHash = compoundKey;
    }

    private void push(int key, boolean node) {
        Frame parent = top();
        int count = parent.seen.merge(key, 1, Integer::sum);
        String path = parent.path + "/" + key + (count > 1 ? "." + count : "");
        frames.add(new Frame(path, node));
        setKey(path);
    }

    @Override
    public void startGroup(int key) {
        push(key, false);
    }

    @Override
    public void end(boolean isNode) {
        Frame frame = frames.remove(frames.size() - 1);
        if (frame.node != isNode) throw new IllegalStateException((isNode ? "node end for group " : "group end for node ") + frame.path);
        if (isNode) nodes.remove(nodes.size() - 1);
        setKey(top().path);
    }

    public void endGroup() {
        end(false);
    }

    public void endGroup(boolean isNode) {
        end(isNode);
    }

    public void endNode() {
        end(true);
    }

    @Override
    public void startNode() {
        push(125, true);
    }

    @Override
    public void createNode() {
        Node node = new Node("column");
        node().children.add(node);
        nodes.add(node);
    }

    /** Nodes are built again on every pass, so reuse also makes a new one. */
    @Override
    public void useNode() {
        createNode();
    }

    /** The innermost open node. */
    public Node node() {
        return nodes.get(nodes.size() - 1);
    }

    /** Opens a node of the given type under the current one; close it with end(true). */
    public Node openNode(String type) {
        push(type.hashCode(), true);
        createNode();
        Node node = node();
        node.type = type;
        return node;
    }

    /** A node without children. */
    public Node leaf(String type) {
        Node node = openNode(type);
        end(true);
        return node;
    }

    public boolean shouldRender(int parametersChanged, boolean mayRun) {
        return shouldExecute(parametersChanged, mayRun);
    }

    @Override
    public void skipToGroupEnd() {
    }

    public boolean isInserting() {
        return inserting;
    }

    @Override
    public Object rememberedValue() {
        Frame frame = top();
        String key = frame.path + ":" + frame.slot++;
        Object value = next.containsKey(key) ? next.get(key) : slots.getOrDefault(key, ComposerMarkers.EMPTY);
        if (value != ComposerMarkers.EMPTY) next.put(key, value);
        return value;
    }

    @Override
    public void updateRememberedValue(Object value) {
        Frame frame = top();
        next.put(frame.path + ":" + (frame.slot - 1), value);
    }

    @Override
    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != ComposerMarkers.EMPTY && Objects.equals(old, value)) return false;
        updateRememberedValue(value);
        return true;
    }

    @Override
    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old == value) return false;
        updateRememberedValue(value);
        return true;
    }

    public boolean changedInt(int value) {
        return changed(value);
    }

    public boolean changedBoolean(boolean value) {
        return changed(value);
    }

    @Override
    public Object consume(LocalKey local) {
        return locals.get(local);
    }

    @Override
    public LocalValues currentLocals() {
        return locals;
    }

    public LocalValues localValues() {
        return locals;
    }

    /** Replaces the locals in force and returns the previous ones. */
    public LocalValues setLocals(LocalValues values) {
        LocalValues previous = locals;
        locals = values;
        return previous;
    }
}
