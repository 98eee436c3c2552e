// Stands in for androidx.compose.material3.CircularProgressIndicator.
package unnamed;

public final class Progress {
    private Progress() {}

    /**
     * Only the modifier is kept, while Compose's indicator draws with the other arguments.
     */
    public static void spinner(UiModifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gap, UiComposer composer, int changed) {
        ((Composer) composer).leaf("progress").modifier = Modifier.of(modifier);
    }
}
