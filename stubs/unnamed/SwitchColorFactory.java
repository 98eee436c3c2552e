// Stands in for androidx.compose.material3.SwitchDefaults.colors (colours are not drawn).
package unnamed;

public final class SwitchColorFactory {
    private SwitchColorFactory() {}

    public static Object colors(long checkedThumb, long checkedTrack, long uncheckedThumb, long uncheckedTrack, UiComposer composer, int defaults) {
        // Gives null, where SwitchDefaults.colors returns a SwitchColors.
        return null;
    }
}
