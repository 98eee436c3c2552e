// Stands in for androidx.compose.runtime.currentCompositeKeyHash.
package unnamed;

public final class ComposerKeys {
    private ComposerKeys() {}

    /**
     * Returns the hash of the group path string, not Compose's own compound-key mix.
     */
    public static long keyHash(Composer composer) {
        return composer.compoundKey;
    }
}
