package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The heartbeat loop: while the transport is connected, sends a keep-alive every ping interval
 * and closes the transport (so it reports DISCONNECTED) once nothing has arrived for the timeout.
 */
class MonitorLoop(private val monitor: ConnectionMonitor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sink = monitor.sink
        while (true) {
            // Waits first, so the first check comes one interval after the loop starts.
            delay(ConnectionMonitor.PING_INTERVAL_MS)
            val now = System.currentTimeMillis()
            // Silence counts only from when the connection is up.
            if (sink.state().value != ConnectionState.CONNECTED) {
                monitor.lastSeenAt = now
                continue
            }
            // Only strictly more than TIMEOUT_MS of silence closes the connection.
            if (now - monitor.lastSeenAt > ConnectionMonitor.TIMEOUT_MS) {
                sink.close()
                // The loop ends after closing and sends nothing more.
                return
            }
            sink.send(KeepAliveMessage())
        }
    }
}
