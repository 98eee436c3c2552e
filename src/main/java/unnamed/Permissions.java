package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runtime permissions that Bluetooth play needs: the three Bluetooth permissions from API 31 on,
 * the fine location before (discovery reports nearby devices only with it).
 */
public final class Permissions {
    /**
     * Chosen once, when the class loads, from the device's API level; from API 31 on, location is
     * not asked for at all.
     */
    public static final List<String> required = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? Arrays.asList("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE")
            : Collections.singletonList("android.permission.ACCESS_FINE_LOCATION");

    private Permissions() {}

    /**
     * An empty list gives true. Returns false at the first permission that is not granted, without
     * checking the rest.
     */
    public static boolean allGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
