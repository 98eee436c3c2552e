// Stands in for androidx.compose.foundation.gestures.ScrollScope (the name the fling gives it).
package unnamed;

public interface AnimationScope extends ScrollConsumer {
}
