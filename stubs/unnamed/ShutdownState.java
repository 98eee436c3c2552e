// Stands in for androidx.compose.runtime.Recomposer.State.
package unnamed;

public enum ShutdownState {
    /**
     * Only ShutDown exists here; Recomposer.State also has further states, such as Idle.
     */
    ShutDown
}
