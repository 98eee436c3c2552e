/*
 * Runs one of three suspend tasks, chosen by the variant that each constructor fixes. The six
 * fields hold different types in each variant and are cast back in invoke, so a branch must read
 * only the fields its own constructor set. Reading the wrong fields throws ClassCastException. The
 * context field is set by the constructor in variants 1 and 2, and from the invoke receiver in
 * variant 0.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Несколько корутин в одном классе, ветка выбирается по [variant]:
 *  - 0: обновляет [RemoteRequest] и запускает его с обработчиками;
 *  - 1: в фоне вычисляет ход, затем снимает флаг ожидания ИИ и применяет ход;
 *  - 2: запрашивает новый диапазон текста и передаёт его контроллеру, если он изменился.
 */
class DispatchedStateCoroutine : suspend (Any?) -> Unit {
    /**
     * Only the values 0, 1 and 2 are set by the constructors. Any value other than 0 or 1 runs the
     * else branch.
     */
    private val variant: Int
    private val label: Any?
    private val offset: Long
    /**
     * This field is mutable only because variant 0 fills it when invoke runs, not at construction.
     */
    private var context: Any? = null
    private val subject: Any?
    private val payload: Any?
    private val owner: Any?

    constructor(
        remote: RemoteRequest,
        screen: ScreenRenderer,
        loader: ResourceLoader,
        timeout: Long,
        listener: ConnectionListener,
    ) {
        this.variant = 0
        this.label = remote
        this.subject = screen
        this.payload = loader
        this.offset = timeout
        this.owner = listener
    }

    constructor(
        controller: GameController,
        position: Position,
        state: GameState,
        history: Set<String>,
        value: Long?,
        timeout: Long,
    ) {
        this.variant = 1
        this.context = controller
        this.label = position
        this.subject = state
        this.payload = history
        this.owner = value
        this.offset = timeout
    }

    constructor(
        channel: ChannelSession,
        text: String,
        timeout: Long,
        offsetValue: OffsetValue?,
        controller: TextFieldController,
        layout: TextLayoutResolver,
    ) {
        this.variant = 2
        this.context = channel
        this.label = text
        this.offset = timeout
        this.subject = offsetValue
        this.payload = controller
        this.owner = layout
    }

    override suspend operator fun invoke(receiver: Any?) {
        when (variant) {
            0 -> {
                val remote = label as RemoteRequest
                val screen = subject as ScreenRenderer
                val loader = payload as ResourceLoader
                // The receiver is stored here and later cast to StepReceiver, so variant 0 needs a
                // StepReceiver receiver.
                context = receiver
                // The remote value is assigned before start is called with the callbacks.
                remote.value = screen.calculateValue(loader, offset)
                val listener = owner as ConnectionListener
                val callback = ProgressCallback(screen, remote, listener, context as StepReceiver)
                val handler = ErrorCallback(screen, remote, loader, 4)
                remote.start(callback, handler)
            }
            1 -> {
                val controller = context as GameController
                val position = label as Position
                val state = subject as GameState
                val history = payload as Set<String>
                val incrementMs = offset
                // The move is computed on Dispatchers.Default, and invoke suspends until it is
                // ready.
                val newMove = withContext(Dispatchers.Default) {
                    ChessAi(position, state, history, owner as Long?, incrementMs)()
                }
                // The state is read again after the computation, because the game may have changed
                // while the move was being computed.
                val currentState = controller.gameState.value as GameState

                // The move is applied only if the position is the same object in a running game
                // against AI.
                if (currentState.position === position && currentState.mode == GameMode.VS_AI && currentState.status == GameStatus.ONGOING) {
                    // The thinking flag is cleared before the move is applied. A null move only
                    // clears the flag.
                    controller.gameState.value = currentState.copy(aiThinking = false)
                    if (newMove != null) {
                        controller.applyMove(newMove, true)
                    }
                } else if (currentState.aiThinking) {
                    // A result for a stale position is dropped. The flag is cleared only if it is
                    // still set.
                    controller.gameState.value = currentState.copy(aiThinking = false)
                }
            }
            else -> {
                val layout = owner as TextLayoutResolver
                val text = label as String
                val controller = payload as TextFieldController
                val channel = context as ChannelSession
                // A null report leaves the text field untouched.
                val found = channel.launchReport(text, offset)
                if (found != null) {
                    val range = found.packed
                    // The high and low 32 bits are mapped separately. For example, a packed range
                    // with 5 in the high half and 9 in the low half becomes pack(mapOffset(5),
                    // mapOffset(9)).
                    val mappedRange = TextRangeHelper.pack(layout.mapOffset((range shr 32).toInt()), layout.mapOffset((range and 0xffffffffL).toInt()))
                    // The selection is applied only if the mapped range differs from the given
                    // offset, the text is unchanged and the same resolver is still attached.
                    if (!OffsetValue.matches(mappedRange, subject as OffsetValue?) && controller.currentValue().content.text == text && layout === controller.resolver) {
                        controller.onChange.invoke(TextFieldController.withSelection(controller.currentValue().content, mappedRange))
                        controller.lastSelection = OffsetValue(mappedRange)
                    }
                }
            }
        }
    }
}
