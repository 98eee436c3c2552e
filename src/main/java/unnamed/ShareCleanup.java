package unnamed;

import android.view.View;

/**
 * What the share screen's effect leaves behind (kind 5): disposing it stops the APK server, which
 * ends its accept thread, and lets the screen turn off again.
 */
public final class ShareCleanup implements EffectResult {
    private final ApkServer server;
    private final View view;

    public ShareCleanup(int kind, ApkServer server, View view) {
        this.server = server;
        this.view = view;
    }

    public final void dispose() {
        // The server stops before the screen may sleep. The kind argument is not stored.
        server.stop();
        view.setKeepScreenOn(false);
    }
}
