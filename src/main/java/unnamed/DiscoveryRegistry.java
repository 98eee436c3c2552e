package unnamed;

/**
 * The LAN discovery that is running, if any; a network game stops both when it starts.
 */
public final class DiscoveryRegistry {
    /**
     * Null when no scan or advertisement is running.
     */
    public static PeerScanner scanner;
    public static PeerAdvertiser advertiser;

    private DiscoveryRegistry() {}
}
