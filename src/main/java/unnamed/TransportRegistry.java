package unnamed;

import android.content.Context;

/**
 * Makes the Bluetooth discovery object of the nearby-players screen.
 */
public final class TransportRegistry {
    public static final TransportRegistry INSTANCE = new TransportRegistry();

    private TransportRegistry() {}

    public final Transport create(Context context) {
        return new Transport(context);
    }
}
