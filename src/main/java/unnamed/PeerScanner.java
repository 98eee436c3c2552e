package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Lists the players on the LAN from their {@link PeerAdvertiser} beacons: peers by player id with
 * the time each was last heard. A sweep (CacheCleanupJob kind 0) drops those silent for 15 s. The
 * maps are changed on the main thread only, so the scope must run there.
 */
public final class PeerScanner {
    public final ScanGeneration flags;
    public final HashMap<String, Long> lastSeen = new HashMap<>();
    public final LinkedHashMap<String, Object> peers = new LinkedHashMap<>();
    private final Context context;
    private final int port;
    private final String ownId;
    private final PeerListListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DatagramSocket socket;
    private WifiManager.MulticastLock lock;

    /** Listens on the "discovery_port" setting of the "network" preferences. */
    public PeerScanner(Context context, CoroutineScope scope, String ownId, PeerListListener listener) {
        this(context, scope, PeerAdvertiser.discoveryPort(context), ownId, listener);
    }

    /** ownId is this player's id, whose own beacons are left out. */
    public PeerScanner(Context context, CoroutineScope scope, int port, String ownId, PeerListListener listener) {
        this.context = context;
        // generation starts at 0; each stop() raises it, which retires the thread, the queued
        // posts and the sweep of the earlier run.
        this.flags = new ScanGeneration(0, scope);
        this.port = port;
        this.ownId = ownId;
        this.listener = listener;
    }

    public synchronized void start() {
        stop();
        // Cleared so a restart begins with no peers; start is called on the main thread like the
        // other map changes.
        lastSeen.clear();
        peers.clear();
        try {
            // Made unbound so reuse can be set before binding; the port can then be bound again
            // soon after a restart.
            DatagramSocket receiver = new DatagramSocket(null);
            receiver.setReuseAddress(true);
            receiver.setBroadcast(true);
            receiver.bind(new InetSocketAddress(port));
            socket = receiver;
            // Taken after stop() raised the counter, so this run's posts pass the check in seen().
            int generation = flags.generation;
            new Thread(() -> run(receiver, generation), "scanner").start();
        } catch (IOException e) {
            ErrorReporter.report(e);
            return;
        }
        // Many devices drop broadcast packets unless a multicast lock is held.
        WifiManager wifi = context.getApplicationContext().getSystemService(WifiManager.class);
        if (wifi != null) {
            lock = wifi.createMulticastLock("chess discovery");
            // Held until stop(), which checks isHeld before releasing.
            lock.acquire();
        }
        // The sweep gets this run's generation and ends once stop() raises it.
        CoroutineLauncher.launch(flags.scope, null,
                new CacheCleanupJob(flags.generation, flags, lastSeen, peers, listener, null), 3);
    }

    /** Stops listening; the sweep of this run ends at its next turn. */
    public synchronized void stop() {
        // Raised first, so posts already queued by the old thread are ignored by seen().
        flags.generation++;
        if (socket != null) socket.close();
        socket = null;
        if (lock != null && lock.isHeld()) lock.release();
        lock = null;
    }

    private void run(DatagramSocket receiver, int generation) {
        // A beacon longer than 2048 bytes is cut off and then fails as JSON.
        byte[] buffer = new byte[2048];
        while (true) {
            // A new packet each turn, since receive() shrinks a packet's length to the last
            // datagram.
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                receiver.receive(packet);
            } catch (IOException e) {
                // Closing the socket in stop() lands here and ends the thread.
                return;
            }
            try {
                // Only the received length; the buffer beyond it holds bytes of earlier packets.
                JSONObject beacon = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                String id = beacon.getString("id");
                // This device hears its own broadcasts; they are skipped.
                if (id.equals(ownId)) continue;
                // The sender's IP with its announced game port, the "host:port" form
                // NetworkConnector.connect takes.
                Peer peer = new Peer(beacon.getString("name"),
                        packet.getAddress().getHostAddress() + ":" + beacon.getInt("port"));
                // The maps are changed only on the main thread.
                main.post(() -> seen(generation, id, peer));
            } catch (JSONException e) {
                // Not a beacon.
            }
        }
    }

    /** Records a beacon; the listener hears of a new or changed peer. */
    private void seen(int generation, String id, Peer peer) {
        // Drops beacons posted by a run that has since stopped.
        if (generation != flags.generation) return;
        Peer old = (Peer) peers.get(id);
        // Refreshed on every beacon, even from an unchanged peer, so the sweep keeps that peer.
        lastSeen.put(id, System.currentTimeMillis());
        peers.put(id, peer);
        // An unchanged beacon does not notify, sparing the listener a new list every interval per
        // peer.
        if (old == null || !old.name.equals(peer.name) || !old.address.equals(peer.address)) {
            // A copy, so later beacons do not change the list the listener holds.
            listener.collect(new ArrayList<>(peers.values()));
        }
    }
}
