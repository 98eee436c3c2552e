package unnamed;

/**
 * What the Bluetooth discovery effect leaves behind (kind 5): disposing it stops the transport.
 */
public final class StopEffect implements EffectResult {
    private final Transport transport;

    public StopEffect(int kind, Transport transport) {
        this.transport = transport;
    }

    public final void dispose() {
        transport.stop();
    }
}
