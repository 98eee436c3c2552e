// Stands in for androidx.compose.foundation.clickable.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class UiHelpers {
    private UiHelpers() {}

    /** A clickable element; mask bit 0 means enabled takes its default, true. */
    public static Modifier clickable(UiModifier modifier, boolean enabled, Object indication, Function0<?> onClick, int mask) {
        return enabled || (mask & 1) != 0 ? Modifier.with(modifier, "click", onClick) : Modifier.of(modifier);
    }

    // App members living on this class: the nearby screen's host button label and a
    // friend's "last seen" text.
    public static final ScreenContent buttonContent = ScreenContent.label(com.example.chessapp.R.string.host_game);

    public static String formatLastSeen(long millis, UiComposer composer) {
        CharSequence ago = android.text.format.DateUtils.getRelativeTimeSpanString(millis);
        return ComposeUtils.formattedStringResource(com.example.chessapp.R.string.friends_last_seen, new Object[] {ago}, composer);
    }
}
