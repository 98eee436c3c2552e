package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Makes this player visible on the LAN: every {@link #INTERVAL_MS} a UDP beacon (JSON with id,
 * name and game port) goes to the discovery port of a broadcast address.
 */
public final class PeerAdvertiser {
    /** The discovery port unless the "discovery_port" setting of the "network" preferences says otherwise. */
    public static final int DEFAULT_PORT = 47124;
    public static final long INTERVAL_MS = 2_000L;

    private final byte[] beacon;
    private final String target;
    private final int discoveryPort;
    private DatagramSocket socket;

    /**
     * Advertises this player's own profile, with the "network" preferences: game "port",
     * "broadcast" address (absent = the LAN's) and "discovery_port".
     */
    public PeerAdvertiser(Context context) {
        // Uses the configured game port; NetworkConnector passes its bound port through the next
        // constructor instead.
        this(context, settings(context).getInt("port", NetworkConnector.DEFAULT_PORT));
    }

    /** As above, with the game port a host listens on. */
    public PeerAdvertiser(Context context, int gamePort) {
        // id and name are read once here and fixed in the beacon.
        this(GameSupport.ownProfile().id, GameSupport.ownProfile().name, gamePort,
                settings(context).getString("broadcast", null), discoveryPort(context));
    }

    /** target is the address the beacons go to; null means the LAN broadcast address. */
    public PeerAdvertiser(String id, String name, int gamePort, String target, int discoveryPort) {
        try {
            // Built once, so a later change of name is announced only by a new advertiser.
            beacon = new JSONObject().put("id", id).put("name", name).put("port", gamePort)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        this.target = target;
        this.discoveryPort = discoveryPort;
    }

    public synchronized void start() {
        // Restarting closes the old socket first, which ends the old thread.
        stop();
        try {
            DatagramSocket sender = new DatagramSocket();
            // Needed to send to a broadcast address.
            sender.setBroadcast(true);
            socket = sender;
            // Each start gets its own socket and thread; the thread ends once that socket is
            // closed.
            new Thread(() -> run(sender), "advertiser").start();
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    public synchronized void stop() {
        if (socket != null) socket.close();
        socket = null;
    }

    private void run(DatagramSocket sender) {
        // stop() closes the socket, so the loop ends within about one interval.
        while (!sender.isClosed()) {
            try {
                // Resolved every turn, so a new network's broadcast address is picked up.
                InetAddress to = target != null ? InetAddress.getByName(target) : lanBroadcast();
                // With no network up, nothing is sent this turn and the next turn tries again.
                if (to != null) sender.send(new DatagramPacket(beacon, beacon.length, to, discoveryPort));
                Thread.sleep(INTERVAL_MS);
            } catch (IOException e) {
                // A failed send on a closed socket is the normal stop, not an error.
                if (sender.isClosed()) return;
                ErrorReporter.report(e);
                // Waits before retrying, so a lasting failure is reported at most once per
                // interval.
                try {
                    Thread.sleep(INTERVAL_MS);
                } catch (InterruptedException stop) {
                    return;
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The broadcast address of the first network that is up and has one; null when none. */
    static InetAddress lanBroadcast() throws IOException {
        for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            // Loopback reaches no other device.
            if (!network.isUp() || network.isLoopback()) continue;
            for (InterfaceAddress address : network.getInterfaceAddresses()) {
                // IPv6 addresses have no broadcast address, so this returns the first IPv4 one.
                if (address.getBroadcast() != null) return address.getBroadcast();
            }
        }
        return null;
    }

    static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("network", Context.MODE_PRIVATE);
    }

    static int discoveryPort(Context context) {
        return settings(context).getInt("discovery_port", DEFAULT_PORT);
    }
}
