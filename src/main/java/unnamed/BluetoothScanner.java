package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Bluetooth discovery for the nearby-players list: the paired devices and those that Android's
 * discovery finds, each reported once, as a new List of {@link Peer} to the listener.
 */
public final class BluetoothScanner {
    private final Context context;
    private final BluetoothAdapter adapter;
    private final List<Peer> peers = new ArrayList<>();
    private ObjectFunction listener;
    private boolean running;

    /**
     * ACTION_FOUND may report the same device more than once; add() drops repeats by address.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && add(device)) {
                report();
            }
        }
    };

    /**
     * Package-private: made through BluetoothScannerFactory.
     */
    BluetoothScanner(Context context) {
        this.context = context;
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        this.adapter = manager == null ? null : manager.getAdapter();
    }

    /** Lists the paired devices and starts discovery; without an adapter nothing happens. */
    public final void start() {
        // Calling start again while running does nothing.
        if (adapter == null || running) {
            return;
        }
        running = true;
        // The receiver is registered before discovery starts, so no finding is missed.
        context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                add(device);
            }
        }
        // Reports once after the paired devices, so the listener sees them even if discovery finds
        // nothing.
        report();
        adapter.startDiscovery();
    }

    /** The listener gets the list found so far at once, then each time it grows. */
    public final void setListener(ObjectFunction listener) {
        this.listener = listener;
        report();
    }

    public final void stop() {
        // The listener is dropped even when not running; a later start reports to no one until
        // setListener is called again.
        listener = null;
        if (running) {
            running = false;
            // Unregistering only while running matters, since unregistering a receiver that is not
            // registered throws IllegalArgumentException.
            context.unregisterReceiver(receiver);
            adapter.cancelDiscovery();
        }
    }

    /**
     * Returns true only for a new address (linear scan). A missing name is stored as "".
     */
    private boolean add(BluetoothDevice device) {
        String address = device.getAddress();
        for (Peer peer : peers) {
            if (peer.address.equals(address)) {
                return false;
            }
        }
        String name = device.getName();
        peers.add(new Peer(name == null ? "" : name, address));
        return true;
    }

    private void report() {
        if (listener != null) {
            // A copy, so later finds do not change a list the listener already holds.
            listener.invoke(new ArrayList<>(peers));
        }
    }
}
