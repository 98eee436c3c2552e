package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlin's EmptyCoroutineContext under the name FontResolver gives it. */
class EmptyContext : CoroutineContext by EmptyCoroutineContext
