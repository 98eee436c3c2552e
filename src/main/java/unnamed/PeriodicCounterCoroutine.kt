package unnamed

import kotlinx.coroutines.delay

/**
 * Каждые 2 с (вариант 0) или 3 с (иначе) увеличивает [MutableState] на единицу.
 */
class PeriodicCounterCoroutine(
    private val counter: MutableState,
    private val variant: Int,
) {
    suspend operator fun invoke() {
        val interval = if (variant == 0) 2000L else 3000L
        // The first increment comes after one full interval, not at start.
        delay(interval)
        // Runs until the coroutine is cancelled; delay is the cancellation point.
        while (true) {
            counter.setValue((counter.getValue() as Number).toInt() + 1)
            delay(interval)
        }
    }
}
