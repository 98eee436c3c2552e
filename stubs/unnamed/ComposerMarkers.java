// Stands in for androidx.compose.runtime.Composer.Empty: what rememberedValue returns for a slot
// that was never written.
package unnamed;

public final class ComposerMarkers {
    public static final ViewableMother EMPTY = new ViewableMother();

    private ComposerMarkers() {}
}
