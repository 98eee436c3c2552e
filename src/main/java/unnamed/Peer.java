package unnamed;

/**
 * A nearby player that discovery found: its shown name ("" when it has none) and the address a
 * client connects to (the device address over Bluetooth, "host:port" on the LAN).
 */
public final class Peer {
    public final String name;
    /**
     * On the LAN this is the beacon sender's IP with the game port it announced.
     */
    public final String address;

    public Peer(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
