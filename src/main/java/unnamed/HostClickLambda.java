package unnamed;

/**
 * The host button of the nearby screen (kind 0): onStart(transport, time control).
 */
public final class HostClickLambda implements Callback {
    private final SuspendBiAction onStart;
    private final ValueState transport;
    private final ValueState time;

    public HostClickLambda(SuspendBiAction onStart, ValueState transport, ValueState time, int kind) {
        this.onStart = onStart;
        this.transport = transport;
        this.time = time;
    }

    @Override
    public Object invoke() {
        // Both states are read at click time, so the current transport and time control are
        // passed, not those at construction.
        return onStart.invoke(transport.getValue(), time.getValue());
    }
}
