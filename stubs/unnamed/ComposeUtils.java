// Stands in for androidx.compose.runtime.Updater.set and androidx.compose.ui.res.stringResource:
// a setter applies to the node being built; strings are read through the Context local.
package unnamed;

import android.content.Context;

public class ComposeUtils {
    ComposeUtils() {}

    public static void update(NodeSetter setter, UiComposer composer, Object value) {
        setter.apply(((Composer) composer).node(), value);
    }

    /** The key hash is not kept on nodes. */
    public static void applyKeyHash(UiComposer composer) {
    }

    public static String stringResource(int id, UiComposer composer) {
        return ((Context) composer.consume(AndroidLocals.localContext)).getString(id);
    }

    public static String formattedStringResource(int id, Object[] args, UiComposer composer) {
        return ((Context) composer.consume(AndroidLocals.localContext)).getString(id, args);
    }
}
