package unnamed;

/**
 * Kotlin's Ref.FloatRef: a float captured by a lambda. `element` is the Kotlin library's name
 * for `value`.
 */
public final class FloatRef {
    public float value;

    public float getElement() {
        return value;
    }

    public void setElement(float element) {
        value = element;
    }
}
