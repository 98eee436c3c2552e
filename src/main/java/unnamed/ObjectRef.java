package unnamed;

/**
 * Kotlin's Ref.ObjectRef: a value captured by a lambda.
 */
public final class ObjectRef {
    public Object value;
}
