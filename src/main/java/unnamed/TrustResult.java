package unnamed;

/**
 * Outcome of checking an opponent's signed profile against the pinned key.
 */
public enum TrustResult {
    BAD_SIGNATURE, FIRST_SEEN, TRUSTED, IMPERSONATION, UNSIGNED
}
