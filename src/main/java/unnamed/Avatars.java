package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.example.chessapp.R;

/**
 * A player's avatar: the stored image (Base64 JPEG) at the given size, or the placeholder when
 * there is none or it does not decode.
 */
public final class Avatars {
    private Avatars() {}

    public static void avatar(String avatar, float sizeDp, UiModifier modifier, UiComposer composer, int changed, int defaults) {
        Bitmap bitmap = null;
        if (avatar != null) {
            try {
                // Base64.decode throws IllegalArgumentException on bad input.
                byte[] bytes = Base64.decode(avatar, Base64.NO_WRAP);
                // decodeByteArray returns null for bytes that are not an image, which also falls
                // through to the placeholder.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException notBase64) {
                // shown as the placeholder
            }
        }
        if (bitmap != null) {
            Icons.image(bitmap, sizeDp, modifier, composer);
        } else {
            // The placeholder takes the same size as the image would.
            Icons.sizedIcon(R.drawable.ic_avatar, sizeDp, 0L, modifier, null, composer, 0, 4);
        }
    }
}
