package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * Saves the app's own APK to the document the user picked (the export of the share screen).
 * Launched on the background dispatcher as a suspend block: it copies the file through the
 * ContentResolver, then on the main thread clears the working flag and hands {@code onDone}
 * Boolean.TRUE, or Boolean.FALSE when the copy failed.
 */
public final class ExportTask implements Function2<Object, Object, Object> {
    private final Context context;
    private final Uri uri;
    private final ObjectFunction onDone;
    private final MutableState working;

    /** The last argument is the completion of Kotlin's suspend-lambda form; it is not used. */
    public ExportTask(Context context, Uri uri, ObjectFunction onDone, MutableState working, Continuation completion) {
        this.context = context;
        this.uri = uri;
        this.onDone = onDone;
        this.working = working;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object invoke(Object scope, Object continuation) {
        boolean saved;
        // sourceDir is the installed APK path; both streams are closed before the switch to the
        // main thread.
        try (InputStream in = new FileInputStream(context.getApplicationInfo().sourceDir);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // A null output stream fails inside copyTo and is reported as FALSE.
            ByteStreamsKt.copyTo(in, out, 64 * 1024);
            saved = true;
        } catch (Exception error) {
            saved = false;
        }
        Boolean result = saved;
        Function2 finish = (s, c) -> {
            // The working flag is cleared on both outcomes, before onDone runs.
            working.setValue(false);
            return onDone.invoke(result);
        };
        // withContext is the last step, so its continuation is this block's own.
        return CoroutineUtils.withContext(Dispatchers.getMain(), finish, (Continuation) continuation);
    }
}
