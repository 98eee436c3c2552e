/*
 * Merges two long values into one, taking the layout direction into account.
 */
package unnamed;

public interface LongCombiner {
    long combine(long first, long second, LayoutDir layoutDirection);
}
