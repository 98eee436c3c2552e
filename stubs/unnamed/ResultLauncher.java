// Stands in for androidx.activity.compose.rememberLauncherForActivityResult: a launcher asks the
// Activity for permissions or a result; ComponentActivity hands the answer to its callback (a
// Boolean, all permissions granted; or the result's Uri, null when cancelled).
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class ResultLauncher implements Composer.Remembered {
    private static final HashMap<Integer, ResultLauncher> LIVE = new HashMap<>();
    private static int nextCode = 0x7100;

    public final int code;
    private Activity activity;
    private Function1<Object, ?> onResult;

    private ResultLauncher(int code) {
        this.code = code;
    }

    @SuppressWarnings("unchecked")
    public static ResultLauncher remember(UiComposer composer, Function1<?, ?> onResult) {
        // Each remembered launcher takes the next request code, counting up from 0x7100, while
        // Compose's launcher registers with the ActivityResultRegistry and passes no request
        // codes.
        ResultLauncher launcher = (ResultLauncher) Effects.remember(composer, () -> new ResultLauncher(nextCode++));
        launcher.activity = (Activity) composer.consume(AndroidLocals.localContext);
        launcher.onResult = (Function1<Object, ?>) onResult;
        LIVE.put(launcher.code, launcher);
        return launcher;
    }

    public void launch(Intent intent) {
        activity.startActivityForResult(intent, code);
    }

    public void requestPermissions(String... permissions) {
        activity.requestPermissions(permissions, code);
    }

    @Override
    public void forget() {
        LIVE.remove(code);
    }

    static boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        ResultLauncher launcher = LIVE.get(requestCode);
        if (launcher == null) return false;
        launcher.onResult.invoke(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        return true;
    }

    static boolean dispatchPermissions(int requestCode, int[] grants) {
        ResultLauncher launcher = LIVE.get(requestCode);
        if (launcher == null) return false;
        boolean all = grants.length > 0;
        for (int grant : grants) all &= grant == PackageManager.PERMISSION_GRANTED;
        launcher.onResult.invoke(all);
        return true;
    }
}
