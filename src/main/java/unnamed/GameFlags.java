package unnamed;

/**
 * A boolean shared between lambdas (Kotlin's Ref.BooleanRef).
 */
public final class GameFlags {
    public boolean flag;
}
