// Stands in for the error callback of DispatchedStateCoroutine variant 0's request; nothing calls it.
package unnamed;

public final class ErrorCallback {
    public final Object screen, remote, loader;
    public final int kind;

    public ErrorCallback(Object screen, Object remote, Object loader, int kind) {
        this.screen = screen;
        this.remote = remote;
        this.loader = loader;
        this.kind = kind;
    }
}
