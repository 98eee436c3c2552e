package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Wi-Fi/LAN play over TCP: the host listens on {@link #port} (0 = any free port, see
 * {@link #localPort}); a guest connects to "host:port". A host made with a Context announces
 * itself with a {@link PeerAdvertiser} while it waits for its guest.
 */
public final class NetworkConnector extends StreamConnector {
    /** The game port unless the "port" setting of the "network" preferences says otherwise. */
    public static final int DEFAULT_PORT = 47123;
    public static final int CONNECT_TIMEOUT_MS = 10_000;

    public final int port;
    /** The port the host listens on, known once host() returned. */
    public volatile int localPort;
    private final Context context;

    public NetworkConnector(Context context) {
        // The port setting is read once, when the connector is made.
        this(context, context.getSharedPreferences("network", Context.MODE_PRIVATE).getInt("port", DEFAULT_PORT));
    }

    public NetworkConnector(int port) {
        this(null, port);
    }

    private NetworkConnector(Context context, int port) {
        this.context = context;
        this.port = port;
    }

    @Override
    public void host() {
        // Ends any earlier connection or wait first.
        close();
        try {
            ServerSocket server = new ServerSocket();
            // Lets the port be bound again soon after an earlier game's socket closed.
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(port));
            // With port 0 the system picks a port; this is the one actually bound, and the one the
            // beacon announces.
            localPort = server.getLocalPort();
            // Only a connector made with a Context announces itself; NetworkConnector(int) hosts
            // without a beacon.
            PeerAdvertiser beacon = context != null ? new PeerAdvertiser(context, localPort) : null;
            if (beacon != null) beacon.start();
            // The beacon stops once a guest is accepted, or when close() or a failure ends the wait.
            begin(server, () -> {
                // The listening socket closes after one accept, so exactly one guest is taken.
                try (ServerSocket listening = server) {
                    return listening.accept();
                } finally {
                    if (beacon != null) beacon.stop();
                }
            });
        } catch (IOException e) {
            // A failure to open or bind the port reports failure instead of throwing.
            fail();
        }
    }

    /** target is "host:port"; without a port the configured one is used. */
    @Override
    public void connect(String target) {
        close();
        // Only the text after the last colon is the port: "box:5000" gives host box and port 5000;
        // "box" alone uses port.
        int colon = target.lastIndexOf(':');
        String host = colon < 0 ? target : target.substring(0, colon);
        int targetPort;
        try {
            targetPort = colon < 0 ? port : Integer.parseInt(target.substring(colon + 1));
        } catch (NumberFormatException e) {
            // A port that is not a number fails the connection instead of throwing.
            fail();
            return;
        }
        Socket socket = new Socket();
        begin(socket, () -> {
            // Gives up after CONNECT_TIMEOUT_MS, 10 s, if the host does not answer.
            socket.connect(new InetSocketAddress(host, targetPort), CONNECT_TIMEOUT_MS);
            return socket;
        });
    }

    @Override
    public TransportType type() {
        return TransportType.LAN;
    }

    @Override
    protected InputStream inputOf(Closeable socket) throws IOException {
        return ((Socket) socket).getInputStream();
    }

    @Override
    protected OutputStream outputOf(Closeable socket) throws IOException {
        return ((Socket) socket).getOutputStream();
    }
}
