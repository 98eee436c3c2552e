/*
 * Picks an image and hands it on as Base64 text. open() launches ACTION_GET_CONTENT for any image
 * type, and the remembered launcher's callback decodes the returned Uri. The image is scaled to a
 * size by size bitmap, compressed as JPEG at quality 85 and passed to onPicked. A cancelled pick
 * (null Uri) or any failed read or decode yields null, and onPicked is then not called.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;

/**
 * An image picker of the account screen (one for the avatar, one for the picture): the image
 * picked is scaled to size x size pixels and handed on as Base64 JPEG.
 */
public final class ImagePicker {
    private final ResultLauncher launcher;

    private ImagePicker(ResultLauncher launcher) {
        this.launcher = launcher;
    }

    public static ImagePicker remember(UiComposer composer, int size, ObjectFunction onPicked) {
        // The context is read once here and captured by the callback for later decoding.
        Context context = (Context) composer.consume(AndroidLocals.localContext);
        return new ImagePicker(ResultLauncher.remember(composer, uri -> {
            String image = uri == null ? null : encode(context, (Uri) uri, size);
            if (image != null) onPicked.invoke(image);
            return Unit.INSTANCE;
        }));
    }

    public void open() {
        launcher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }

    private static String encode(Context context, Uri uri, int size) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Scaling ignores the aspect ratio, so a 400x200 image is stretched into a square.
            Bitmap.createScaledBitmap(bitmap, size, size, true).compress(Bitmap.CompressFormat.JPEG, 85, out);
            // NO_WRAP keeps the Base64 text on one line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
