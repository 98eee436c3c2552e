// Stands in for androidx.compose.runtime.Composer.Empty (the settings and friend rows' name).
package unnamed;

public final class ComposerDefaults {
    public static final Marker EMPTY = ComposerMarkers.EMPTY;

    private ComposerDefaults() {}
}
