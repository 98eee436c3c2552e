package unnamed;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import kotlin.Unit;

/**
 * The share server's accept loop (the one kind used, 7): takes connections until the server socket is closed
 * and answers each on a thread of its own.
 */
public final class AcceptTask implements Callback {
    private final ServerSocket socket;
    private final ApkServer server;

    /**
     * kind is not kept; only the socket and the server are.
     */
    public AcceptTask(int kind, ServerSocket socket, ApkServer server) {
        this.socket = socket;
        this.server = server;
    }

    @Override
    public final Object invoke() {
        while (!socket.isClosed()) {
            Socket client;
            try {
                client = socket.accept();
            } catch (IOException closed) {
                // accept fails once the socket is closed, which ends the loop
                break;
            }
            // Each client gets its own thread, so a slow download does not hold up the next
            // accept.
            RuntimeUtils.startThread("apk-share-client", () -> {
                try {
                    // serve closes the client socket on every path, including failures.
                    server.serve(client);
                } catch (IOException ignored) {
                    // the client went away
                }
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
