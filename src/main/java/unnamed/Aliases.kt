package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// Kotlin names that the files give to kotlin/kotlinx types; Java callers use the real names.

/** A continuation, as kotlinx hands it to a suspend block. */
typealias Resumable = Continuation<Any?>

/** The scope a block is launched in. */
typealias LaunchScope = CoroutineScope

/** The context a scope runs in. */
typealias ScopeHolder = CoroutineContext
