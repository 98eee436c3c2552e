package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * The heartbeat of a game connection: {@link MonitorLoop} sends a keep-alive every
 * {@link #PING_INTERVAL_MS} and closes the transport when nothing came for {@link #TIMEOUT_MS};
 * {@link MonitorCallback} records each message that arrives.
 */
public final class ConnectionMonitor {
    /** GameController.pingIntervalMs. */
    public static final long PING_INTERVAL_MS = 4_000L;
    /** Silence after which the transport is closed. */
    public static final long TIMEOUT_MS = 20_000L;

    public final CoroutineScope scope;
    public final Connector sink;
    public Job job;
    public long startedAt;
    /**
     * Volatile because messages are recorded on the transport's background thread while the loop
     * reads the value.
     */
    public volatile long lastSeenAt;
    public Callback subscription;

    public ConnectionMonitor(CoroutineScope scope, Connector sink) {
        this.scope = scope;
        this.sink = sink;
    }

    /**
     * Both fields are cleared, so a second call does nothing.
     */
    public final void stop() {
        if (job != null) job.cancel(null);
        job = null;
        // Invoking it unsubscribes the listener.
        if (subscription != null) subscription.invoke();
        subscription = null;
    }
}
