// Stands in for androidx.compose.ui.text.TextRange: start in the high 32 bits, end in the low 32.
package unnamed;

public class OffsetValue {
    public static final long DEFAULT = 0L;
    public final long packed;

    public OffsetValue(long packed) {
        this.packed = packed;
    }

    public static long pack(int start, int end) {
        return (long) start << 32 | end & 0xFFFFFFFFL;
    }

    public static boolean isCollapsed(long packed) {
        return (int) (packed >> 32) == (int) packed;
    }

    /** True when range is the packed value. */
    public static boolean matches(long packed, OffsetValue range) {
        return range != null && range.packed == packed;
    }
}
