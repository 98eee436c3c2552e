package unnamed;

/**
 * What the Bluetooth discovery effect leaves behind (kind 5): disposing it stops the transport.
 */
public final class StopEffect implements EffectResult {
    private final BluetoothScanner transport;

    public StopEffect(int kind, BluetoothScanner transport) {
        this.transport = transport;
    }

    public final void dispose() {
        // Stops the transport when the discovery effect leaves composition.
        transport.stop();
    }
}
