package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Name prefixes of the network interfaces that reach a local network: Wi-Fi, Ethernet, a Wi-Fi
 * hotspot, USB and Bluetooth tethering.
 */
public final class NetworkPrefixes {
    /**
     * swlan needs its own entry, since it does not start with wlan.
     */
    public static final List<String> PREFIXES = Arrays.asList("wlan", "eth", "ap", "swlan", "rndis", "bt-pan");

    private NetworkPrefixes() {}
}
