package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** kotlinx SupervisorJob(parent) as a context: adding it to a context adds the supervisor job. */
class ParentJob(parent: Job?) : CoroutineContext by SupervisorJob(parent)
