package unnamed;

/**
 * How two devices reach each other.
 */
public enum TransportType {
    LAN, BLUETOOTH
}
