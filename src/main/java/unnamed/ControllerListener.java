/*
 * Runs on the transport's background thread and posts each message to the main looper, where the
 * controller handles it. Exceptions from handling are logged through ErrorReporter instead of
 * escaping on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;

/**
 * Transport listener that hands each received message to the controller on the main thread.
 */
public final class ControllerListener implements ObjectFunction {
    public final GameController controller;
    public final int kind;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ControllerListener(GameController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object message) {
        // invoke returns at once; posted messages run one at a time, in the order received.
        main.post(() -> {
            try {
                controller.handleMessage((NetMessage) message, false);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        });
        return Unit.INSTANCE;
    }
}
