// Stands in for androidx.compose.ui.graphics.Color() and androidx.compose.foundation's
// rememberScrollState/horizontalScroll. Colours here are plain ARGB longs; 16 means unspecified.
package unnamed;

public final class UiDefaults {
    private UiDefaults() {}

    public static long color(long argb) {
        return argb;
    }

    /** A remembered scroll position holder. */
    public static Object rememberScroll(UiComposer composer) {
        return Effects.remember(composer, () -> new SnapshotState(0));
    }

    public static Modifier scrollModifier(Object scrollState) {
        return Modifier.with(null, "hscroll", scrollState);
    }

    // App member living on this class: the account screen's card on other players' keys.
    public static final ScreenContent OTHER_PLAYERS_CONTENT = ScreenContent.label(com.example.chessapp.R.string.account_other_players_text);
}
