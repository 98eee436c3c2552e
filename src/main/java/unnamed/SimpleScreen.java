/*
 * Composes one of seven settings-style screens chosen by kind, each built from a title, buttons
 * and text on the shared UiComposer. Buttons that lead elsewhere pass a route name to the tracker.
 * Flags live in remembered state cells and in SharedPreferences. The share, permissions and
 * account screens also register effects, result launchers and image pickers, whose callbacks write
 * back into those cells and so make the screen compose again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.chessapp.R;
import com.example.chessapp.presence.PresenceService;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

/**
 * The screens without a game: 0 "vsPlayerChoice", 1 "settings", 2 "shareApk", 3 "licenses",
 * 4 "permissions", 5 "appearance", 6 "account".
 */
public final class SimpleScreen implements ComposableFunction3 {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final int kind;
    private final Tracker tracker;

    public SimpleScreen(int kind, Tracker tracker) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        Context context = (Context) c.consume(AndroidLocals.localContext);
        // Any kind outside 0 to 5 falls to the default branch and shows the account screen, so
        // kind 6 is not matched by its value.
        switch (kind) {
            case 0:
                title(c, R.string.vs_player_title);
                link(c, R.string.vs_player_local, "localPlaySetup");
                link(c, R.string.vs_player_nearby, "connectionNearby");
                break;
            case 1:
                title(c, R.string.menu_settings);
                link(c, R.string.settings_appearance, "appearance");
                link(c, R.string.settings_permissions, "permissions");
                link(c, R.string.menu_account, "account");
                link(c, R.string.settings_licenses, "licenses");
                vibrationSwitch(c, context.getSharedPreferences("feedback_settings", Context.MODE_PRIVATE));
                break;
            case 2:
                share(c, context);
                break;
            case 3:
                title(c, R.string.settings_licenses);
                TextLabel.show(context.getString(R.string.licenses_text), null, c, 0);
                break;
            case 4:
                permissions(c, context);
                break;
            case 5:
                title(c, R.string.settings_appearance);
                TextLabel.show(context.getString(R.string.appearance_text), null, c, 0);
                break;
            default:
                account(c, context);
        }
        return Unit.INSTANCE;
    }

    private static void title(UiComposer c, int text) {
        Sections.sectionLabel(ComposeUtils.stringResource(text, c), null, c, 0);
    }

    private void link(UiComposer c, int text, String route) {
        // The route is read only when the button is clicked, and the tracker then navigates to it.
        SmallWidgets.button(ComposeUtils.stringResource(text, c), () -> tracker.navigate(route), c);
    }

    /** The "vibration" switch of prefs "feedback_settings", which the controller reads. */
    private static void vibrationSwitch(UiComposer c, SharedPreferences prefs) {
        // Seeded once from the stored flag, which defaults to true when nothing was ever saved;
        // later compositions keep the remembered cell rather than reading the prefs again.
        MutableState on = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(prefs.getBoolean("vibration", true)));
        Layouts.row(Sizing.fillWidth, Arrangements.start, UiConstants.centerVertically, ScreenContent.of(rc -> {
            TextLabel.show(ComposeUtils.stringResource(R.string.settings_vibration, rc), RowScopeHelpers.weighted(), rc, 0);
            Switches.toggle((Boolean) on.getValue(), value -> {
                // The preference is written before the state so the choice persists, and setting
                // the state then redraws the switch with the new value.
                prefs.edit().putBoolean("vibration", (Boolean) value).apply();
                on.setValue(value);
                return Unit.INSTANCE;
            }, null, false, null, rc, 0);
        }), c);
    }

    /**
     * Serves the app's APK on the LAN while shown (MultiLambda's default kind, which also keeps
     * the screen on) and saves it to a file the user picks (MultiLambda kind 0).
     */
    private static void share(UiComposer c, Context context) {
        title(c, R.string.menu_share);
        // Starts null, which shows the no-network text below until an address is stored in it.
        MutableState url = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(null));
        MutableState working = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(false));
        // Holds a string resource id; 0 means no export has finished yet, so no message is shown.
        MutableState message = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(0));
        // The installed APK is read from the app's own source directory.
        File apk = new File(context.getApplicationInfo().sourceDir);
        View view = (View) c.consume(AndroidLocals.localView);
        Effects.disposable(c, new MultiLambda(apk, url, "chess.apk", view, 9), apk);
        String address = (String) url.getValue();
        TextLabel.show(address != null ? context.getString(R.string.share_url, address) : context.getString(R.string.share_no_network), null, c, 0);
        ObjectFunction onDone = saved -> {
            // The launcher reports whether the file was written: true maps to the done text and
            // false to the failed one.
            message.setValue((Boolean) saved ? R.string.export_done : R.string.export_failed);
            return Unit.INSTANCE;
        };
        ResultLauncher export = ResultLauncher.remember(c, new MultiLambda(0, working, Effects.scope(c), context, onDone));
        // Asks the system document picker for a new openable file of the APK type, suggesting
        // chess.apk as its name.
        SmallWidgets.button(context.getString(R.string.export_apk), () -> export.launch(new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType(APK_TYPE).putExtra(Intent.EXTRA_TITLE, "chess.apk")), c);
        // While an export runs, the working text wins over the last result. Example: working false
        // and message 0 give status 0, so no line is drawn.
        int status = (Boolean) working.getValue() ? R.string.export_working : (Integer) message.getValue();
        if (status != 0) TextLabel.show(context.getString(status), null, c, 0);
    }

    /**
     * The Bluetooth permissions, and the background presence card (ScreenLambda kind 1) whose
     * switch (MultiLambda kind 8) asks for the notification permission first where it is needed.
     */
    private static void permissions(UiComposer c, Context context) {
        title(c, R.string.settings_permissions);
        MutableState granted = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(false));
        ResultLauncher bluetooth = ResultLauncher.remember(c, result -> {
            granted.setValue(result);
            return Unit.INSTANCE;
        });
        granted.getValue(); // read, so the answer to the request composes the screen again
        // Checked again on every composition rather than remembered, so it reflects permissions
        // granted since the last pass.
        boolean all = Permissions.allGranted(context, Permissions.required);
        TextLabel.show(context.getString(all ? R.string.perm_bluetooth_granted : R.string.perm_bluetooth), null, c, 0);
        // The group key follows all, so the composer keeps the optional button's slots apart from
        // the branch without it; the end call closes the group in both cases.
        c.startGroup(all ? 1 : 0);
        if (!all) SmallWidgets.button(context.getString(R.string.allow), () -> bluetooth.requestPermissions(Permissions.required.toArray(new String[0])), c);
        c.end(false);
        // Remembered so the store is created once for the screen, not on every composition.
        SettingsStore store = (SettingsStore) Effects.remember(c, () -> new SettingsStore(context));
        // The background flag defaults to false when it was never stored.
        MutableState enabled = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(store.prefs.getBoolean("background", false)));
        // The switch stores the flag before asking; once allowed, the service starts.
        ResultLauncher notifications = ResultLauncher.remember(c, result -> {
            // The presence service is started only when the notification permission was granted; a
            // refusal starts nothing.
            if ((Boolean) result) context.startForegroundService(new Intent(context, PresenceService.class));
            return Unit.INSTANCE;
        });
        Callback askNotifications = () -> {
            notifications.requestPermissions("android.permission.POST_NOTIFICATIONS");
            return Unit.INSTANCE;
        };
        Sections.card(new ScreenLambda(context, enabled, store, askNotifications, 1), c, 0);
    }

    /** The account (SettingsScreenLambda kind 0), and the confirmation of forgetting the keys. */
    private static void account(UiComposer c, Context context) {
        // Loaded once; picked replaces it after an image is chosen, so the screen shows the new
        // account.
        MutableState account = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(AccountInfo.load()));
        MutableState editing = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(false));
        MutableState stats = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(false));
        MutableState copied = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(false));
        MutableState forget = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(false));
        // The two pickers differ only in their size argument and in which field of the account the
        // chosen image replaces.
        ImagePicker avatar = ImagePicker.remember(c, 96, image -> picked(account, image, true));
        ImagePicker picture = ImagePicker.remember(c, 512, image -> picked(account, image, false));
        // The lambda is invoked directly inside this composition instead of being handed to a
        // layout, so its content is emitted in place.
        new SettingsScreenLambda(fingerprint(DeviceInfo.instance.deviceId(context)), avatar, account, picture, editing, stats, context, copied, forget)
                .invoke(ComposeHost.INSTANCE, c, 0);
        // Keyed on the forget flag, so the confirmation's slots come and go as one group.
        c.startGroup((Boolean) forget.getValue() ? 1 : 0);
        if ((Boolean) forget.getValue()) {
            TextLabel.show(context.getString(R.string.account_forget_confirm), null, c, 0);
            SmallWidgets.button(context.getString(R.string.forget), () -> {
                // Clears every entry in the peer key store's preferences, then hides the
                // confirmation.
                new PeerKeyStore(context).prefs.edit().clear().apply();
                forget.setValue(false);
            }, c);
            SmallWidgets.button(context.getString(R.string.cancel), () -> forget.setValue(false), c);
        }
        c.end(false);
    }

    private static Object picked(MutableState account, Object image, boolean avatar) {
        AccountInfo info = (AccountInfo) account.getValue();
        // Only the chosen field changes: for the avatar the old picture is kept, and for the
        // picture the old avatar is kept.
        info = avatar ? info.with((String) image, info.picture) : info.with(info.avatar, (String) image);
        // Saved before the state is set, so the stored account matches what the screen shows.
        info.save();
        account.setValue(info);
        return Unit.INSTANCE;
    }

    /** The first 16 bytes of the SHA-256 of the device's key, in hex; null without a key. */
    private static String fingerprint(String deviceId) {
        // No device id means no fingerprint, and the screen gets null.
        if (deviceId == null) return null;
        try {
            // The UTF-8 bytes of the id are hashed; SHA-256 gives 32 bytes, of which the first 16
            // are kept.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(deviceId.getBytes(Charsets.UTF_8));
            // An empty separator, prefix and postfix with a limit of -1 join all 16 formatted
            // bytes with no truncation marker.
            return CollectionsKt.joinToString(ArraysKt.take(digest, 16), "", "", "", -1, "...", new ByteHexFormatter(24, (byte) 0));
        } catch (NoSuchAlgorithmException e) {
            // A platform without SHA-256 yields null, the same as having no key.
            return null;
        }
    }
}
