package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The lambda { "%02x".format(it) } that turns a byte into two lower-case hex digits.
 */
public final class ByteHexFormatter implements Function1<Object, Object> {
    public final int arity;

    public ByteHexFormatter(int arity, byte unused) {
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object value) {
        return String.format("%02x", (Byte) value);
    }
}
