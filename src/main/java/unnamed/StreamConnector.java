package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

/**
 * A transport over a socket's stream pair: one JSON message per line. A connection thread opens
 * the socket and then reads; one writer thread sends, so the caller never blocks on the network.
 */
public abstract class StreamConnector implements Connector {
    /**
     * Starts out disconnected, before begin() or fail() is called.
     */
    private final StateCell state = new StateCell(ConnectionState.DISCONNECTED);
    private final List<ObjectFunction> listeners = new CopyOnWriteArrayList<>();
    /** Counts connection attempts; a thread of an earlier attempt changes nothing. */
    private volatile int attempt;
    private Closeable waiting;
    private Closeable link;
    private Thread reader;
    private ExecutorService writer;

    /** Blocks until the socket is connected and returns it. */
    protected interface Opener {
        Closeable open() throws IOException;
    }

    protected abstract InputStream inputOf(Closeable socket) throws IOException;

    protected abstract OutputStream outputOf(Closeable socket) throws IOException;

    /** Starts an attempt: pending is the socket that close() must close while open() waits on it. */
    protected final synchronized void begin(Closeable pending, Opener opener) {
        // Each thread keeps its own attempt number; once attempt moves on, that thread changes
        // nothing more.
        int current = ++attempt;
        waiting = pending;
        // Each attempt gets a fresh single-thread writer, so messages go out in the order they
        // were sent.
        writer = Executors.newSingleThreadExecutor();
        state.setValue(ConnectionState.CONNECTING);
        reader = new Thread(() -> run(current, opener), "connection");
        reader.start();
    }

    /** Reports that an attempt could not even start. */
    protected final synchronized void fail() {
        // Moves the attempt on so that any thread still running stops counting as current.
        attempt++;
        state.setValue(ConnectionState.FAILED);
    }

    private void run(int current, Opener opener) {
        InputStream in;
        try {
            // Blocks here; close() unblocks it by closing the pending socket.
            Closeable socket = opener.open();
            in = inputOf(socket);
            synchronized (this) {
                // If close() or a new begin() came during the open, the socket is dropped and the
                // state is left as they set it.
                if (current != attempt) {
                    socket.close();
                    return;
                }
                // From here on, release() closes the link instead of the pending socket.
                waiting = null;
                link = socket;
                state.setValue(ConnectionState.CONNECTED);
            }
        } catch (IOException | RuntimeException e) {
            end(current, ConnectionState.FAILED);
            return;
        }
        try {
            BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            // The attempt is checked after each line, so a superseded reader stops at the next
            // message.
            while ((line = lines.readLine()) != null && current == attempt) {
                NetMessage message;
                try {
                    message = GameSupport.parseMessage(line);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    continue;
                }
                // A copy-on-write list lets a listener unsubscribe while messages are being
                // delivered.
                for (ObjectFunction listener : listeners) {
                    listener.invoke(message);
                }
            }
        } catch (IOException e) {
            // The peer or close() ended the stream.
        }
        end(current, ConnectionState.DISCONNECTED);
    }

    private synchronized void end(int current, ConnectionState result) {
        // Only the current attempt can end the connection, and moving the attempt on makes a
        // second end() do nothing.
        if (current != attempt) return;
        attempt++;
        release();
        state.setValue(result);
    }

    @Override
    public final synchronized void send(NetMessage message) {
        Closeable socket = link;
        // With no connected socket the message is dropped and nothing is queued.
        if (socket == null) return;
        // Captured so that a failed write ends only the attempt it belonged to.
        int current = attempt;
        // Encoded on the caller's thread. The newline marks the end of each message for readLine
        // on the other side.
        byte[] line = (message.toJson() + "\n").getBytes(StandardCharsets.UTF_8);
        writer.execute(() -> {
            try {
                OutputStream out = outputOf(socket);
                out.write(line);
                out.flush();
            } catch (IOException e) {
                end(current, ConnectionState.DISCONNECTED);
            }
        });
    }

    @Override
    public final Callback subscribe(ObjectFunction listener) {
        listeners.add(listener);
        return () -> {
            listeners.remove(listener);
            return Unit.INSTANCE;
        };
    }

    @Override
    public final synchronized void close() {
        // Moved on first, so any callback still running from an earlier thread is ignored.
        attempt++;
        release();
        state.setValue(ConnectionState.DISCONNECTED);
    }

    @Override
    public final StateCell state() {
        return state;
    }

    /**
     * Closes the sockets of the current attempt. The connected socket is closed by the writer
     * after the messages already queued, so a last message still goes out. The reader is
     * interrupted too, for streams that closing does not wake.
     */
    private void release() {
        closeQuietly(waiting);
        waiting = null;
        Closeable socket = link;
        link = null;
        if (writer != null) {
            if (socket != null) {
                // Queued behind the writes already waiting, so those still go out before the
                // socket closes.
                writer.execute(() -> {
                    try {
                        outputOf(socket).close();
                    } catch (IOException ignored) {
                    }
                    closeQuietly(socket);
                });
            }
            // shutdown() finishes the queued tasks but takes no new ones.
            writer.shutdown();
            writer = null;
        }
        // When end() runs on the reader thread itself, that thread is not interrupted.
        if (reader != null && reader != Thread.currentThread()) reader.interrupt();
        reader = null;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
