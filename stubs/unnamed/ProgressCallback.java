// Stands in for two Compose-internal lambdas of four captures: a text input session's edit
// command callback, and the progress callback of an unidentified request. Nothing calls them.
package unnamed;

public final class ProgressCallback {
    public final Object first, second, third, fourth;

    public ProgressCallback(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
