// Stands in for the unidentified value source of DispatchedStateCoroutine variant 0.
package unnamed;

public interface ScreenRenderer {
    Object calculateValue(ResourceLoader loader, long timeout);
}
