package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Base of the controller: the coroutine scope its jobs run in (main thread; one failing job does
 * not cancel the others). Whoever owns the controller ends it with clear().
 */
public abstract class BaseViewModel {
    /**
     * SupervisorJob: a failing child does not cancel its siblings. Jobs run on the main thread, so
     * they may touch UI state.
     */
    public final CoroutineScope viewModelScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));

    /** Stops what the subclass runs; clear() calls it before cancelling the scope. */
    public void release() {
    }

    /** Ends the controller: release(), then every job still in the scope is cancelled. */
    public final void clear() {
        // release() runs while the scope is still active; after the cancel, nothing new can run in
        // it.
        release();
        CoroutineScopeKt.cancel(viewModelScope, null);
    }
}
