package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation frame of ConnectionStateJob.onConnectionState: on resume it keeps the result,
 * marks the label as resumed and calls the function again. The state argument is not read when
 * resuming, so any constant is passed.
 */
public final class ReconnectContinuation extends SuspendBlock {
    public int label;
    public Object result;
    public ConnectionHandle handle;
    public ItemList items;
    public int active;
    private final ConnectionStateJob job;

    public ReconnectContinuation(ConnectionStateJob job, Continuation<Object> completion) {
        super(0, completion);
        this.job = job;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        // Any constant state works here because it is not read on resume.
        return job.onConnectionState(ConnectionState.DISCONNECTED, this);
    }
}
