package unnamed;

import android.content.Context;

/**
 * Makes the Bluetooth discovery object of the nearby-players screen.
 */
public final class BluetoothScannerFactory {
    public static final BluetoothScannerFactory INSTANCE = new BluetoothScannerFactory();

    private BluetoothScannerFactory() {}

    /**
     * Each call makes a new scanner; the caller stops it.
     */
    public final BluetoothScanner create(Context context) {
        return new BluetoothScanner(context);
    }
}
