package unnamed;

/**
 * Stage of a network session.
 */
public enum SessionPhase {
    /**
     * Declaration order fixes ordinal(), so reordering changes any ordinal that is stored or
     * compared.
     */
    AUTHENTICATING, PLAYING, TRANSPORT_CONNECTED, DISCONNECTED
}
