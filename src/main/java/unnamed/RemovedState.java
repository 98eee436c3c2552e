/*
 * Holds one RemovalReason in a final field; toString prints it as Removed[value].
 */
package unnamed;

public final class RemovedState {
    public RemovedState(RemovalReason value) {
        this.value = value;
    }

    public final RemovalReason value;

    @Override
    public final String toString() {
        return "Removed[" + value + "]";
    }
}
