package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both players' clocks for one game. The running side loses the time since [lastTickNanos]; while
 * it runs, a tick job in [scope] publishes [remaining] every 100 ms. When a side reaches zero the
 * clock is [finished]. With no initial time (TimeControl.UNLIMITED) nothing runs and [remaining]
 * holds null.
 */
class GameClock(@JvmField val timeControl: TimeControl, private val scope: CoroutineScope) {
    @JvmField var tickJob: Job? = null
    /** The side whose time runs; null when none does. */
    @JvmField var activeSide: PieceColor? = null
    /** The last side started for the first time; its time is taken from the opponent's report. */
    @JvmField var pendingSide: PieceColor? = null
    @JvmField var whiteMs = timeControl.initialSeconds * 1000L
    /**
     * Both sides start with the same time.
     */
    @JvmField var blackMs = whiteMs
    @JvmField var lastTickNanos = 0L
    /** True once a side ran out of time or the clock was stopped; it does not run again. */
    @JvmField var finished = false
    /**
     * Zero initial seconds means no clock: nothing is counted, ticked or published.
     */
    private val timed = timeControl.initialSeconds > 0
    /** ClockTimes of both sides, or null for a game without a clock. */
    @JvmField val remaining = StateCell(if (timed) ClockTimes(whiteMs, blackMs, null) else null)
    private var paused = false
    private val started = HashSet<PieceColor>()

    /** Runs [side]'s time from now on, after counting what the previous side used. */
    fun start(side: PieceColor) {
        // The previous side's time is charged up to now before switching, so none of it goes to
        // the new side.
        account()
        if (!finished) {
            // pendingSide is set only the first time a side is started.
            if (started.add(side)) pendingSide = side
            activeSide = side
            paused = false
            lastTickNanos = SystemClock.elapsedRealtimeNanos()
            runTicks()
        }
        publish()
    }

    /** Counts the running time and stops it; a second pause changes nothing. */
    fun pause() {
        if (paused) return
        account()
        paused = true
        tickJob?.cancel()
        tickJob = null
        publish()
    }

    /** Runs the active side's time again after [pause], from now on. */
    fun resume() {
        if (!paused) return
        paused = false
        // Counting restarts from now, so the paused interval is never charged.
        lastTickNanos = SystemClock.elapsedRealtimeNanos()
        runTicks()
        publish()
    }

    /** Counts the running time and ends the clock. */
    fun stop() {
        // Time used until now is charged before the clock ends.
        account()
        tickJob?.cancel()
        tickJob = null
        finished = true
        activeSide = null
        publish()
    }

    private fun runTicks() {
        // Any earlier tick job is cancelled first, so at most one runs.
        tickJob?.cancel()
        tickJob = null
        if (!timed || finished || paused || activeSide == null) return
        tickJob = scope.launch {
            // The loop ends by itself after account() finishes the clock and one last publish
            // runs.
            while (!finished) {
                // The delay is only a minimum. account() charges the real elapsed time, so late
                // ticks lose nothing.
                delay(100)
                account()
                publish()
            }
        }
    }

    /** Takes the time since [lastTickNanos] off the running side; at zero the clock finishes. */
    private fun account() {
        val side = activeSide
        if (!timed || paused || finished || side == null) return
        // Only whole milliseconds are charged: 250.7 ms elapsed charges 250 ms.
        val usedMs = (SystemClock.elapsedRealtimeNanos() - lastTickNanos) / 1_000_000L
        // lastTickNanos advances by the charged milliseconds only, so the 0.7 ms remainder carries
        // into the next count.
        lastTickNanos += usedMs * 1_000_000L
        if (side == PieceColor.WHITE) whiteMs -= usedMs else blackMs -= usedMs
        // Both sides are clamped so neither shows below zero. Finishing also ends the tick loop.
        if (whiteMs <= 0L || blackMs <= 0L) {
            whiteMs = maxOf(whiteMs, 0L)
            blackMs = maxOf(blackMs, 0L)
            finished = true
        }
    }

    /** Shows both times and the running side (none while paused or finished). */
    private fun publish() {
        if (timed) remaining.value = ClockTimes(whiteMs, blackMs, if (paused || finished) null else activeSide)
    }
}
