/*
 * Runs one of two suspendable jobs, chosen by kindTag. Kind 0 waits 5 s and then loops: while the
 * ScanGeneration's generation still equals maxAgeMillis, it removes every key whose timestamp is
 * more than 15 s old from both maps, posts the remaining values to the PeerListListener on the
 * main dispatcher, and waits another 5 s. Kind 1 receives a MutableStateCell and returns at once
 * if the cell already holds a value; otherwise it runs a FetchBlock on the IO dispatcher and
 * stores the result in the cell. invoke builds a fresh instance through create and starts it, and
 * label records where invokeSuspend resumes after a suspension.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Suppress("UNCHECKED_CAST")
class CacheCleanupJob private constructor(
    val kindTag: Int,
    val maxAgeMillis: Int,
    var mutableState: Any?,
    var timestamps: Any?,
    val payload: Serializable?,
    val target: Any?,
    completion: Continuation<Any?>?
) : SuspendBlock(2, completion), SuspendBiAction {

    /**
     * 0 means not yet started and 1 means resumed after the delay or the fetch; invokeSuspend
     * treats any other value as an error.
     */
    var label = 0

    /**
     * Kind 0: maxAgeMillis is compared with the generation to decide when to stop, and is not used
     * as an age.
     */
    constructor(maxAgeMillis: Int, flags: ScanGeneration, timestamps: HashMap<String, Long>, entries: LinkedHashMap<String, Any?>, collector: PeerListListener, completion: Continuation<Any?>?) :
        this(0, maxAgeMillis, flags, timestamps, entries, collector, completion)

    /**
     * Kind 1: payload holds the key and target holds the string argument, and both are passed to
     * FetchBlock; the cell arrives later through create.
     */
    constructor(key: String, maxAgeMillis: Int, arg: String, completion: Continuation<Any?>?) :
        this(1, maxAgeMillis, null, null, key, arg, completion)

    override fun invoke(receiver: Any?, completion: Any?): Any? = when (kindTag) {
        0 -> {
            val scope = receiver as CoroutineScope
            (create(completion as Continuation<Any?>, scope) as CacheCleanupJob).invokeSuspend(Unit)
        }
        else -> {
            val cell = receiver as MutableStateCell
            (create(completion as Continuation<Any?>, cell) as CacheCleanupJob).invokeSuspend(Unit)
        }
    }

    /**
     * Builds a new instance from this one's fields. For kind 1 the receiver cell is stored in
     * timestamps, where invokeSuspend reads it at label 0.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = when (kindTag) {
        0 -> CacheCleanupJob(
            maxAgeMillis,
            mutableState as ScanGeneration,
            timestamps as HashMap<String, Long>,
            payload as LinkedHashMap<String, Any?>,
            target as PeerListListener,
            completion
        )
        else -> {
            val job = CacheCleanupJob(payload as String, maxAgeMillis, target as String, completion)
            job.timestamps = value
            job
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kindTag) {
            0 -> {
                val map = payload as LinkedHashMap<String, Any?>
                val n = timestamps as HashMap<String, Long>
                val m = mutableState as ScanGeneration
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        label = 1
                        // If the delay suspends, the resume enters case 1 and then falls through
                        // into the loop below.
                        if (DelayUtils.delay(5000L, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Runs every 5 s while the generation is unchanged and drops entries older than 15 s.
                do {
                    // The loop ends as soon as the generation moves on; for example, with 3
                    // captured and 4 current it returns Unit.
                    if (maxAgeMillis != m.generation) {
                        return Unit
                    }
                    val now = System.currentTimeMillis()
                    val staleEntries = LinkedHashMap<String, Long>()
                    for (entry in n.entries) {
                        // For example, with now = 100000, a stamp of 84000 has an age of 16000 and
                        // is removed, while 85000 has an age of exactly 15000 and is kept.
                        if (now - entry.value > 15000L) {
                            staleEntries[entry.key] = entry.value
                        }
                    }
                    // Removal happens only after the scan finishes, so n is never changed while
                    // its entries are being iterated.
                    val keysToRemove = staleEntries.keys.toList()

                    if (keysToRemove.isNotEmpty()) {
                        for (key in keysToRemove) {
                            map.remove(key)
                            n.remove(key)
                        }
                        val newList = map.values.toList()
                        // The listener is told only when something was removed, and it gets a
                        // copied list of the remaining values.
                        CoroutineLauncher.launch(m.scope, Dispatchers.Main, PeerListNotifier(target as PeerListListener, newList, null, 1), 2)
                    }
                    // Setting label to 1 before each delay makes a later resume re-enter the loop
                    // through case 1.
                    label = 1
                } while (DelayUtils.delay(5000L, this) != suspended)
                return suspended
            }
            else -> {
                val cell: MutableStateCell
                val value: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        cell = timestamps as MutableStateCell
                        if (cell.state.value != null) {
                            return Unit
                        }
                        val block = FetchBlock(payload as String, maxAgeMillis, target as String, null, 11)
                        // The cell moves from timestamps to mutableState before the suspension, so
                        // that case 1 can read it back.
                        timestamps = null
                        mutableState = cell
                        label = 1
                        value = CoroutineUtils.withContext(Dispatchers.IO, block, this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        cell = mutableState as MutableStateCell
                        ResultUtils.throwOnFailure(result)
                        value = result
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // The direct path and the resumed path both end here, writing the fetch result
                // into the cell.
                cell.setValue(value)
                return Unit
            }
        }
    }
}
