// Stands in for androidx.compose.animation.core.VectorConverter of Float.
package unnamed;

public final class VectorConverters {
    public static final VectorConverter floatConverter = new VectorConverter(value -> value, value -> value);

    private VectorConverters() {}
}
