/*
 * Holds an immutable time control and the fixed list of choices the setup screens offer, compared
 * by clock values only.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Minutes on each clock and the seconds added after each move; zero initial seconds means no
 * clock.
 */
public final class TimeControl {
    public static final TimeControl UNLIMITED = new TimeControl(0, 0, "");
    public static final TimeControl DEFAULT = new TimeControl(600, 0, "10 min");
    /**
     * The same instance as DEFAULT, so the two compare and hash alike.
     */
    public static final TimeControl FALLBACK = DEFAULT;
    /** The choices the setup screens offer. */
    public static final List<TimeControl> OPTIONS = Arrays.asList(
            new TimeControl(60, 0, "1 min"),
            new TimeControl(180, 2, "3 | 2"),
            new TimeControl(300, 0, "5 min"),
            DEFAULT,
            new TimeControl(900, 10, "15 | 10"),
            UNLIMITED);

    public final int initialSeconds;
    public final int incrementSeconds;
    public final String label;

    public TimeControl(int initialSeconds, int incrementSeconds, String label) {
        this.initialSeconds = initialSeconds;
        this.incrementSeconds = incrementSeconds;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeControl)) return false;
        TimeControl that = (TimeControl) o;
        // The label is ignored, so a control of 600 seconds with no increment equals DEFAULT
        // whatever its label.
        return initialSeconds == that.initialSeconds && incrementSeconds == that.incrementSeconds;
    }

    /**
     * Agrees with equals by using the same two fields: DEFAULT hashes to 600 * 31 + 0 = 18600.
     */
    @Override
    public final int hashCode() { return initialSeconds * 31 + incrementSeconds; }
}
