// Stands in for androidx.compose.foundation's LocalCursorBlinkEnabled and
// androidx.compose.ui.platform.LocalWindowInfo.
package unnamed;

public final class Locals {
    public static final ProvidableLocal localEnabled = new ProvidableLocal(Boolean.TRUE);
    public static final ProvidableLocal localPlatform = new ProvidableLocal(new PlatformInfoImpl());

    private Locals() {}
}
