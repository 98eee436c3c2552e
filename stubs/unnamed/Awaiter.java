// Stands in for androidx.compose.foundation.gestures.DefaultFlingBehavior (the fling step's name).
package unnamed;

public class Awaiter {
}
