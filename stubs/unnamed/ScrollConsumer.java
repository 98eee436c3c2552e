// Stands in for androidx.compose.foundation.gestures.ScrollScope.scrollBy: takes a delta and
// returns the part consumed.
package unnamed;

public interface ScrollConsumer {
    float consume(float delta);
}
