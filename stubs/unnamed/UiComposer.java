// Stands in for androidx.compose.runtime.Composer under the names that FriendRowLambda and
// SettingsScreenLambda use. Composer is the implementation; the names here hand on to it.
package unnamed;

public abstract class UiComposer {
    /** True during the first pass of a composition. */
    public boolean inserting;
    /** Hash of the current group path (Composer.compoundKey holds the same value). */
    public long compoundKeyHash;

    public abstract void startGroup(int key);

    /** Ends the innermost group; isNode tells that it was opened by startNode. */
    public abstract void end(boolean isNode);

    public abstract void startNode();

    public abstract void createNode();

    public abstract void useNode();

    public abstract Object rememberedValue();

    public abstract void updateRememberedValue(Object value);

    public abstract boolean changed(Object value);

    public abstract boolean changedInstance(Object value);

    public abstract Object consume(LocalKey local);

    public abstract LocalValues currentLocals();

    public abstract void skipToGroupEnd();

    /** Nothing is skipped: every pass runs every body. */
    public final boolean shouldExecute(int parametersChanged, boolean mayRun) {
        return true;
    }

    public final void startReplaceableGroup(int key) {
        startGroup(key);
    }

    public final void endReplaceableGroup(boolean isNode) {
        end(isNode);
    }

    public final void startReusableNode() {
        startNode();
    }

    public final ProvidedValues currentCompositionLocalScope() {
        return currentLocals();
    }
}
