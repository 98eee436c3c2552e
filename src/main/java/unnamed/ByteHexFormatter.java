package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The lambda { "%02x".format(it) } that turns a byte into two lower-case hex digits.
 */
public final class ByteHexFormatter implements Function1<Object, CharSequence> {
    public final int kind;

    /**
     * The byte argument is ignored.
     */
    public ByteHexFormatter(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(Object value) {
        // A negative Byte prints as its unsigned value: -1 gives "ff", 10 gives "0a".
        return String.format("%02x", (Byte) value);
    }
}
