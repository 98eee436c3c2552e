// Stands in for an unidentified Compose-internal collaborator of DispatchedStateCoroutine variant 0.
package unnamed;

public interface ConnectionListener {
}
