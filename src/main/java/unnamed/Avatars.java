package unnamed;

import com.example.chessapp.R;

/**
 * A player's avatar. The stand-in UI shows drawables only, so every avatar is the placeholder.
 */
public final class Avatars {
    private Avatars() {}

    public static void avatar(String avatar, float sizeDp, UiModifier modifier, UiComposer composer, int changed, int defaults) {
        Icons.sizedIcon(R.drawable.ic_avatar, sizeDp, 0L, modifier, null, composer, 0, 4);
    }
}
