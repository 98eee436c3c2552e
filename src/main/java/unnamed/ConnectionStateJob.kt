/*
 * Acts as a flow collector whose behaviour is chosen by kind, with first, second and third holding
 * different objects for each kind. Kind 0 writes a Boolean into a state cell, and kind 1 drops
 * items until a predicate first fails. Kind 2 reacts to connection-state changes on a
 * GameController: it updates the game state, sends a signed profile once per connection, and
 * resets keys and timers when the connection is lost. Kind 3 waits 600 ms after leaving an active
 * state before running an item action, kind 4 forwards a report payload, and any other kind runs a
 * ScopedCollector within a stored context.
 */
package unnamed

import android.util.Base64
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ConnectionStateJob(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : SuspendAction {

    /**
     * Kind 3: the scope is not stored. first is the flag, second is the handle and third is the
     * item list.
     */
    constructor(flags: Ref.BooleanRef, scope: CoroutineScope, handle: ConnectionHandle, items: ItemList) : this(flags, handle, items, 3)

    /**
     * Kind 4: the arguments are reordered, so first is expanded, second is the sink and third is
     * items.
     */
    constructor(items: MutableState, expanded: MutableState, sink: ResultSink) : this(expanded, sink, items, 4)

    /**
     * Any kind from 5 on: first is the context, second is the element value taken from it, and
     * third wraps the collector.
     */
    constructor(collector: SuspendAction, scope: CoroutineContext) : this(scope, FlowUtils.contextElements(scope), ScopedCollector(collector, null), 5)

    override fun invoke(value: Any?, continuation: Continuation<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val done = Unit
        when (kind) {
            0 -> {
                // A false value writes false without calling the stored action; a true value
                // writes the action's Boolean result for the snapshot and the state value.
                val success = value as Boolean
                val update = second as ConnectionUpdate
                (first as MutableStateCell).setValue(
                    if (success) {
                        ((third as MutableState).value as SuspendBiAction).invoke(update.source.snapshot(), update.state.value) as Boolean
                    } else {
                        false
                    }
                )
                return done
            }
            1 -> {
                val downstream = second as SuspendAction
                val passed = first as Ref.BooleanRef
                // A FilterContinuation whose label has the sign bit set is being resumed, so the
                // bit is cleared and that frame is reused; otherwise a new frame wraps the
                // caller's continuation.
                val frame = if (continuation is FilterContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    FilterContinuation(this, continuation)
                }
                var result = frame.result
                var item = value
                when (frame.label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // Once passed is set, every later item goes straight downstream without
                        // calling the predicate.
                        if (passed.element) {
                            frame.saved = null
                            frame.label = 1
                            if (downstream.invoke(value, frame) == suspended) {
                                return suspended
                            }
                            return done
                        }
                        val transform = third as ConnectionStateLambda
                        // The item is saved in the frame so that case 2 can restore it after the
                        // predicate suspends.
                        frame.saved = value
                        frame.label = 2
                        result = transform.invoke(value, frame)
                        if (result == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return done
                    }
                    2 -> {
                        item = frame.saved
                        ResultUtils.throwOnFailure(result)
                    }
                    3 -> {
                        ResultUtils.throwOnFailure(result)
                        return done
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Items are dropped while the predicate holds; the first one that fails it and all later ones pass on.
                if (!(result as Boolean)) {
                    passed.element = true
                    frame.saved = null
                    frame.label = 3
                    if (downstream.invoke(item, frame) == suspended) {
                        return suspended
                    }
                }
                return done
            }
            2 -> {
                // Kind 2: every state is copied into the game state first. Only the first
                // CONNECTED state since the last reset starts a handshake timeout and sends the
                // profile.
                val state = value as ConnectionState
                val deviceInfo = DeviceInfo.instance
                val sink = third as Connector
                val started = second as Ref.BooleanRef
                val controller = first as GameController

                // Update store
                val gameState = controller.gameState
                gameState.updateState(null, (gameState.value as GameState).copy(connectionState = state))

                // started stays true until a state other than CONNECTED arrives, so repeated
                // CONNECTED values send nothing more.
                if (state == ConnectionState.CONNECTED && !started.element) {
                    controller.handshakeTimeoutJob?.cancel(null)
                    // Any earlier handshake timeout is cancelled first so only one is ever held.
                    controller.handshakeTimeoutJob = CoroutineLauncher.launch(controller.viewModelScope, null, DelayedActionCoroutine(controller, sink, 1), 3)
                    started.element = true

                    val profile = GameSupport.ownProfile()
                    val context = controller.context
                    val keyPair = controller.keyPair
                    val pubKeyBase64 = if (keyPair != null) {
                        Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP)
                    } else ""

                    // toSign is built only when a key store exists, and signed is computed only
                    // when both a context and toSign are present.
                    val toSign = if (controller.keyStore != null) {
                        PeerKeyStore.canonicalProfile(profile.id, profile.name, profile.rating, null, null, pubKeyBase64)
                    } else null

                    val deviceId = if (context == null) "" else (deviceInfo.deviceId(context) ?: "")
                    val isHost = controller.isHost
                    // Only the host sends its time control and session id; other peers send 0, 0
                    // and an empty session.
                    val totalTime = if (isHost && controller.timeControl != null) controller.timeControl!!.initialSeconds else 0
                    val increment = if (isHost && controller.timeControl != null) controller.timeControl!!.incrementSeconds else 0
                    val sessionId = if (isHost) controller.sessionId else ""
                    val signed = if (context == null || toSign == null) "" else (deviceInfo.signWithDevice(context, toSign) ?: "")

                    val profileMessage = ProfileMessage(
                        profile.id,
                        profile.name,
                        null,
                        null,
                        profile.rating,
                        deviceId,
                        signed,
                        5,
                        pubKeyBase64,
                        totalTime,
                        increment,
                        sessionId
                    )
                    sink.send(profileMessage)
                    // The phase computed below replaces AUTHENTICATING within this same call.
                    gameState.updateState(null, (gameState.value as GameState).copy(phase = SessionPhase.AUTHENTICATING))
                }

                val current = gameState.value as GameState
                val status = when (state) {
                    // For example, CONNECTED with a secure channel gives PLAYING and CONNECTED
                    // without one gives TRANSPORT_CONNECTED, while every other state gives
                    // DISCONNECTED.
                    ConnectionState.CONNECTED -> if (controller.secureChannel != null) SessionPhase.PLAYING else SessionPhase.TRANSPORT_CONNECTED
                    else -> SessionPhase.DISCONNECTED
                }
                gameState.updateState(null, current.copy(phase = status))

                // Any state other than CONNECTED, CONNECTING included, clears the handshake,
                // increments connectionEpoch and generates a new secp256r1 key pair; if generation
                // throws, keyPair becomes null.
                if (state != ConnectionState.CONNECTED) {
                    controller.handshakeTimeoutJob?.cancel(null)
                    controller.handshakeTimeoutJob = null
                    started.element = false
                    controller.secureChannel = null
                    controller.connectionEpoch++
                    controller.keyPair = try {
                        KeyPairGenerator.getInstance("EC").apply {
                            initialize(ECGenParameterSpec("secp256r1"))
                        }.generateKeyPair()
                    } catch (e: Exception) {
                        null
                    }
                }

                // DISCONNECTED and FAILED also stop the clock and heartbeat, cancel the timeout,
                // run and drop the subscription, and discard the key pair just generated.
                if (state == ConnectionState.DISCONNECTED || state == ConnectionState.FAILED) {
                    controller.clock?.stop()
                    controller.timeoutJob?.cancel(null)
                    controller.timeoutJob = null
                    controller.clock?.stop()
                    controller.heartbeat?.stop()
                    controller.secureChannel = null
                    controller.keyPair = null
                    controller.subscription?.invoke()
                    controller.subscription = null
                }
                return done
            }
            3 -> {
                return onConnectionState(value as ConnectionState, continuation)
            }
            4 -> {
                val reportData = value as ResultReport
                // Kind 4: nothing happens unless the list holds more than one element; in that
                // case expanded becomes true and the payload goes to the sink.
                if (((third as MutableState).value as List<*>).size > 1) {
                    (first as MutableState).setValue(true)
                    (second as ResultSink).accept(reportData.payload)
                }
                return done
            }
            else -> {
                // Returns COROUTINE_SUSPENDED if runInContext suspends, and otherwise Unit
                // whatever it returned.
                val outcome = ScopedCollector.runInContext(first as CoroutineContext, value, second, third as ScopedCollector, continuation)
                return if (outcome == suspended) outcome else done
            }
        }
    }

    /**
     * The flag records whether the previous state was CONNECTED or CONNECTING. For example, with
     * the flag true and DISCONNECTED arriving, active is 0, so this waits 600 ms, runs
     * ItemListAction on the handle and leaves the flag false. If the flag is false or the new
     * state is active, only the flag is updated.
     */
    fun onConnectionState(state: ConnectionState, continuation: Continuation<Any?>): Any? {
        val flags = first as Ref.BooleanRef
        val frame = if (continuation is ReconnectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            ReconnectContinuation(this, continuation)
        }
        val result = frame.result
        val active: Int
        val items: ItemList
        val handle: ConnectionHandle
        when (frame.label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                active = if (state == ConnectionState.CONNECTED || state == ConnectionState.CONNECTING) 1 else 0
                if (!flags.element || active != 0) {
                    flags.element = active != 0
                    return Unit
                }
                // Leaving an active state: wait 600 ms before running the item action.
                handle = second as ConnectionHandle
                items = third as ItemList
                val delayed: Any?
                try {
                    // If begin or the delay throws, the flag is still updated and the action is
                    // skipped.
                    handle.begin()
                    // handle, items and active are stored in the frame so that case 1 can restore
                    // them after the delay.
                    frame.handle = handle
                    frame.items = items
                    frame.active = active
                    frame.label = 1
                    delayed = DelayUtils.delay(600L, frame)
                } catch (e: Throwable) {
                    flags.element = active != 0
                    return Unit
                }
                if (delayed == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                active = frame.active
                items = frame.items
                handle = frame.handle
                try {
                    ResultUtils.throwOnFailure(result)
                } catch (e: Throwable) {
                    flags.element = active != 0
                    return Unit
                }
            }
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Errors from execute are ignored, so the flag update below is reached on this path as
        // well.
        try {
            handle.execute(ItemListAction(items, 4))
        } catch (ignored: Throwable) {}
        flags.element = active != 0
        return Unit
    }
}
