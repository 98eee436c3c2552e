/*
 * Every message the transport delivers stamps the monitor's last-seen time with the wall clock;
 * the heartbeat loop measures silence from that stamp.
 */
package unnamed;

import kotlin.Unit;

/**
 * Transport listener that records when the last message arrived.
 */
public final class MonitorCallback implements ObjectFunction {
    public final int kind;
    public final ConnectionMonitor monitor;

    public MonitorCallback(int kind, ConnectionMonitor monitor) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public Object invoke(Object message) {
        monitor.lastSeenAt = System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
