// Stands in for an unidentified Compose-internal request (DispatchedStateCoroutine variant 0): it
// holds a value and keeps the callbacks it is started with.
package unnamed;

public final class RemoteRequest {
    public Object value;
    public ProgressCallback onProgress;
    public ErrorCallback onError;

    public void start(ProgressCallback onProgress, ErrorCallback onError) {
        this.onProgress = onProgress;
        this.onError = onError;
    }
}
