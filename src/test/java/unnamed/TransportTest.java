package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    private static BluetoothDevice device(BluetoothAdapter adapter, String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reportsPairedAndFoundDevicesOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(Permissions.allGranted(app, Permissions.required));
        shadowOf(app).grantPermissions(Permissions.required.toArray(new String[0]));
        assertTrue(Permissions.allGranted(app, Permissions.required));
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setBondedDevices(Set.of(device(adapter, "00:11:22:33:44:55", "Paired")));
        List<List<Peer>> reports = new ArrayList<>();

        Transport transport = TransportRegistry.INSTANCE.create(app);
        transport.start();
        transport.setListener(value -> reports.add((List<Peer>) value));
        assertTrue(adapter.isDiscovering());
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device(adapter, "66:77:88:99:AA:BB", "Found"));
        app.sendBroadcast(found);
        app.sendBroadcast(found);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, reports.size());
        List<Peer> peers = reports.get(1);
        assertEquals("Paired", peers.get(0).name);
        assertEquals("66:77:88:99:AA:BB", peers.get(1).address);

        transport.stop();
        assertFalse(adapter.isDiscovering());
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device(adapter, "00:00:00:00:00:01", "Late")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, reports.size());
    }
}
