// Stands in for androidx.compose.material3.Icon with painterResource, sized in dp and tinted, and
// for androidx.compose.foundation.Image with a bitmap.
package unnamed;

import android.graphics.Bitmap;

public final class Icons {
    private Icons() {}

    /** defaults bit 1: no tint. */
    public static void icon(int id, long color, float sizeDp, UiComposer composer, int changed, int defaults) {
        sizedIcon(id, sizeDp, color, null, null, composer, changed, (defaults & 2) != 0 ? 4 : 0);
    }

    /** defaults bit 2: no tint; bit 3: no modifier. */
    public static void sizedIcon(int id, float sizeDp, long color, UiModifier modifier, Object description, UiComposer composer, int changed, int defaults) {
        // The description is dropped here; Material3's Icon applies it as the content description.
        Node node = ((Composer) composer).leaf("image");
        node.image = id;
        node.size = sizeDp;
        node.color = (defaults & 4) != 0 ? 16L : color;
        node.modifier = (defaults & 8) != 0 ? EmptyModifier.INSTANCE : Modifier.of(modifier);
    }

    /** Image(bitmap) sized in dp. */
    public static void image(Bitmap bitmap, float sizeDp, UiModifier modifier, UiComposer composer) {
        Node node = ((Composer) composer).leaf("image");
        node.bitmap = bitmap;
        node.size = sizeDp;
        node.modifier = Modifier.of(modifier);
    }
}
