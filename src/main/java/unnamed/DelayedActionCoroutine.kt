package unnamed

import kotlinx.coroutines.delay

/**
 * Вариант 0: после задержки закрывает [Connector] и сбрасывает ожидающее соединение.
 * Иначе: по истечении таймаута рукопожатия, если игра не перешла в PLAYING,
 * пишет в лог и закрывает [Connector].
 */
class DelayedActionCoroutine(
    private val session: GameController,
    private val connection: Connector,
    private val variant: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Any variant other than 0 takes the handshake timeout branch.
        if (variant == 0) {
            delay(session.animationDelayMs)
            connection.close()
            session.pendingConnection = null
            return
        }
        delay(session.handshakeTimeoutMs)
        // The state is read once after the timeout; reaching PLAYING and leaving it earlier still
        // closes the sink.
        if ((session.gameState.value as GameState).phase != SessionPhase.PLAYING) {
            // Timeout is shown in whole seconds: 4500 ms prints as 4.
            GameLogger.log("GAME", "Соперник не завершил рукопожатие за " + (session.handshakeTimeoutMs / 1000L) + " с — соединение разорвано")
            connection.close()
        }
    }
}
