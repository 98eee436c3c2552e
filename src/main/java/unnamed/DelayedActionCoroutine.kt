package unnamed

import kotlinx.coroutines.delay

/**
 * Вариант 0: после задержки закрывает [Connector] и сбрасывает ожидающее соединение.
 * Иначе: по истечении таймаута рукопожатия, если игра не перешла в PLAYING,
 * пишет в лог и закрывает [Connector].
 */
class DelayedActionCoroutine(
    private val controller: GameController,
    private val connection: Connector,
    private val variant: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Any variant other than 0 takes the handshake timeout branch.
        if (variant == 0) {
            delay(controller.animationDelayMs)
            connection.close()
            controller.pendingConnection = null
            return
        }
        delay(controller.handshakeTimeoutMs)
        // The state is read once after the timeout; reaching PLAYING and leaving it earlier still
        // closes the sink.
        if ((controller.gameState.value as GameState).phase != SessionPhase.PLAYING) {
            // Timeout is shown in whole seconds: 4500 ms prints as 4.
            GameLogger.log("GAME", "Соперник не завершил рукопожатие за " + (controller.handshakeTimeoutMs / 1000L) + " с — соединение разорвано")
            connection.close()
        }
    }
}
