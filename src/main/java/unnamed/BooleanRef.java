package unnamed;

/**
 * Kotlin's Ref.BooleanRef: a flag captured by a lambda.
 */
public final class BooleanRef {
    public boolean value;
}
