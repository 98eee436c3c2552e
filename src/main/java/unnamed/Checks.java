package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * What an exhaustive Kotlin when throws when no branch matched.
 */
public final class Checks {
    private Checks() {}

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
