package unnamed;

/**
 * A player nearby that can be joined: id, shown name and the address to connect to ("host:port"
 * on the LAN, the device address over Bluetooth).
 */
public final class Peer {
    public final String id;
    public final String name;
    public final String address;

    public Peer(String id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }
}
