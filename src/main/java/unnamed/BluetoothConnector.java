package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth play over RFCOMM: the host listens under the app's service UUID; a guest connects to
 * the host device's address.
 */
public final class BluetoothConnector extends StreamConnector {
    /**
     * Host and guest must use the same UUID: the host registers it and the guest looks it up by
     * it.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("6cf5b068-dfbe-4b8c-a81e-f43195a9c3a7");
    public static final String SERVICE_NAME = "Chess game";

    public final BluetoothAdapter adapter;
    /** The host's listening socket while it waits. */
    public volatile BluetoothServerSocket serverSocket;
    /** The connection's socket (on the guest from connect(), on the host once a guest came). */
    public volatile BluetoothSocket socket;

    public BluetoothConnector(Context context) {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        // adapter is null when there is no Bluetooth manager; host() and connect() then fail
        // through the RuntimeException branch.
        adapter = manager != null ? manager.getAdapter() : null;
    }

    @Override
    public void host() {
        close();
        try {
            BluetoothServerSocket server = adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SERVICE_UUID);
            serverSocket = server;
            begin(server, () -> {
                try {
                    // Set from the thread that waits in accept; volatile so other threads see it.
                    socket = server.accept();
                    return socket;
                } finally {
                    // The listening socket is closed after one accept, whether it succeeded or
                    // not: one guest per hosting.
                    server.close();
                }
            });
        } catch (IOException | RuntimeException e) {
            // No adapter, Bluetooth off or the permission missing.
            fail();
        }
    }

    /** target is the host device's Bluetooth address. */
    @Override
    public void connect(String target) {
        close();
        try {
            // getRemoteDevice throws IllegalArgumentException on a malformed address, which is
            // caught below.
            BluetoothSocket guest = adapter.getRemoteDevice(target).createRfcommSocketToServiceRecord(SERVICE_UUID);
            socket = guest;
            begin(guest, () -> {
                // Blocks until the link is up or the attempt fails.
                guest.connect();
                return guest;
            });
        } catch (IOException | RuntimeException e) {
            fail();
        }
    }

    @Override
    public TransportType type() {
        return TransportType.BLUETOOTH;
    }

    @Override
    protected InputStream inputOf(Closeable socket) throws IOException {
        // Only a BluetoothSocket is expected here; any other Closeable fails the cast.
        return ((BluetoothSocket) socket).getInputStream();
    }

    @Override
    protected OutputStream outputOf(Closeable socket) throws IOException {
        return ((BluetoothSocket) socket).getOutputStream();
    }
}
