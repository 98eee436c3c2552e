package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import kotlin.Unit;

/**
 * Opens the system's battery optimisation settings (kind 2), where the app can be exempted.
 */
public final class BatterySettingsLambda implements Callback {
    private final Context context;

    /**
     * kind is not kept.
     */
    public BatterySettingsLambda(Context context, int kind) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        try {
            // NEW_TASK is needed because the context may not be an activity. The catch covers
            // devices that lack this screen.
            context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException missing) {
            // no settings screen for it on this device
        }
        return Unit.INSTANCE;
    }
}
