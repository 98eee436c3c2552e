package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation frame of ConnectionStateJob kind 1 (a suspend function compiled by hand): on
 * resume it keeps the result, marks the label as resumed and calls the job again.
 */
public final class FilterContinuation extends SuspendBlock {
    public int label;
    public Object result;
    public Object saved;
    private final SuspendAction job;

    public FilterContinuation(SuspendAction job, Continuation<Object> completion) {
        super(0, completion);
        this.job = job;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed, so the job can tell it from a fresh call. The
        // low bits keep the state.
        label |= Integer.MIN_VALUE;
        // Re-enters the job with this frame as its continuation and returns whatever the job
        // returns.
        return job.invoke(null, this);
    }
}
