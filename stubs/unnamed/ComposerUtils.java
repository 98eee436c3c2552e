// Stands in for androidx.compose.runtime.Updater.set and stringResource under the settings and
// friend rows' names; stringResource and formattedStringResource are ComposeUtils' own.
package unnamed;

public final class ComposerUtils extends ComposeUtils {
    private ComposerUtils() {}

    public static void set(NodeSetter setter, UiComposer composer, Object value) {
        update(setter, composer, value);
    }

    public static void finishKeyHash(UiComposer composer) {
        applyKeyHash(composer);
    }
}
