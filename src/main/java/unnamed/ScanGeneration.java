package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * What a peer sweep (CacheCleanupJob kind 0) checks: it runs while its generation is current,
 * and reports in scope.
 */
public final class ScanGeneration {
    /**
     * Not final: a sweep stops once this no longer equals the current generation.
     */
    public int generation;
    public final CoroutineScope scope;

    public ScanGeneration(int generation, CoroutineScope scope) {
        this.generation = generation;
        this.scope = scope;
    }
}
