package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.example.chessapp.MainActivity;
import com.example.chessapp.presence.PresenceService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The app from its start, driven through the rendered views. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Gives each test its own folder for the fake apk, which JUnit deletes afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A field initialiser, so each test, which JUnit runs on a new instance, gets a fresh activity
     * taken through create, start and resume.
     */
    private ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = started.get();

    /**
     * Runs the main looper's due tasks without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 200 rounds. Each sleeps 20 ms of real time, so other threads can work, and moves the
     * looper 100 ms. That is about 4 s real and 20 s simulated. It ends in an assert, so a timeout
     * fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first, each parent before its children.
     */
    private static void all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private List<View> views() {
        List<View> out = new ArrayList<>();
        all(activity.composition.root, out);
        return out;
    }

    /**
     * Matches the whole text. The first match in tree order wins, and null means there is no such
     * view.
     */
    private TextView text(String text) {
        for (View view : views()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        }
        return null;
    }

    /**
     * A missing view fails with its text as the message. The idle lets the click's posted work
     * finish.
     */
    private void click(String text) {
        TextView view = text(text);
        assertNotNull(text, view);
        view.performClick();
        idle();
    }

    /** The board's squares by index (a1 = 0), rank 8 drawn on top. */
    private Button[] board() {
        // The board is the first LinearLayout with exactly 8 children whose first child is a row
        // starting with a Button.
        for (View view : views()) {
            if (!(view instanceof LinearLayout) || ((LinearLayout) view).getChildCount() != 8) continue;
            LinearLayout rows = (LinearLayout) view;
            if (!(rows.getChildAt(0) instanceof LinearLayout) || !(((LinearLayout) rows.getChildAt(0)).getChildAt(0) instanceof Button)) continue;
            Button[] squares = new Button[64];
            // Square 12 (e2) lies in row 6, column 4.
            for (int i = 0; i < 64; i++) squares[i] = (Button) ((LinearLayout) rows.getChildAt(7 - i / 8)).getChildAt(i % 8);
            return squares;
        }
        // With no board shown, pieces() and move() then throw a NullPointerException.
        return null;
    }

    private String pieces() {
        StringBuilder out = new StringBuilder();
        // An empty square gives ".". The checks by index below need each piece text to be one
        // character.
        for (Button square : board()) out.append(square.getText().length() == 0 ? "." : square.getText());
        return out.toString();
    }

    /**
     * Clicks the from square, then the to square, idling after each.
     */
    private void move(int from, int to) {
        board()[from].performClick();
        idle();
        board()[to].performClick();
        idle();
    }

    @Test
    public void playsAgainstTheAiAndShowsItsReply() throws Exception {
        click("Play vs AI");
        click("Easy");
        click("Start game");
        String start = pieces();
        // e2 to e4.
        move(12, 28);
        // Index 32 onward covers ranks 5 to 8, where Black's reply must change a square.
        waitFor(() -> text("Your turn") != null && !pieces().substring(32).equals(start.substring(32)));
        String now = pieces();
        int changed = 0;
        for (int i = 0; i < 64; i++) if (now.charAt(i) != start.charAt(i)) changed++;
        // The white pawn is now on e4.
        assertEquals("♙", now.substring(28, 29));
        // e2, e4 and the two squares of Black's reply. Neither side can capture or castle on its
        // first move.
        assertEquals(4, changed);
        // The player moves and leaves before the AI replies; on a new start "Continue game" shows
        // the saved game and sets the AI going.
        board()[11].performClick();
        idle();
        board()[27].performClick();
        // There is no idle after the second click, so the activity is destroyed before queued
        // main-thread work runs.
        started.destroy();
        started = Robolectric.buildActivity(MainActivity.class).setup();
        activity = started.get();
        click("Continue game");
        waitFor(() -> text("Your turn") != null);
        // d2 and e2 are both empty, so the d2-d4 move survived the restart.
        assertEquals("..", pieces().substring(11, 13));
    }

    @Test
    public void solvesAPuzzle() {
        click("Puzzles");
        assertNotNull(text("White to move"));
        // a1 to a8.
        move(0, 56);
        assertNotNull(text("Solved!"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsAStoredPlayerAndMarksAFavourite() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Stored before the Friends screen is opened.
        FriendStore.merge("p1", "Alice", 1500, Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), null);
        click("Friends");
        assertNotNull(text("Alice"));
        assertNotNull(text("Rating: 1500"));
        boolean avatar = false;
        for (View view : views()) {
            if (!(view instanceof ImageView) || !(((ImageView) view).getDrawable() instanceof BitmapDrawable)) continue;
            Bitmap shown = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            // Only the decoded avatar has the 30 by 20 size set above.
            avatar |= shown.getWidth() == 30 && shown.getHeight() == 20;
        }
        assertTrue(avatar);
        // The star is the row's tinted image and takes the click itself; a second press clears it.
        ColorFilter grey = star().getColorFilter();
        assertNotNull(star().getDrawable());
        star().performClick();
        idle();
        assertTrue(FriendStore.all().get(0).favourite);
        assertNotEquals(grey, star().getColorFilter());
        star().performClick();
        idle();
        assertFalse(FriendStore.all().get(0).favourite);
        assertEquals(grey, star().getColorFilter());
    }

    private ImageView star() {
        // String.valueOf turns a missing description into "null", which simply does not match.
        for (View view : views()) if (view instanceof ImageView && "ic_favourite".contentEquals(String.valueOf(view.getContentDescription()))) return (ImageView) view;
        throw new AssertionError("no favourite star");
    }

    @Test
    public void backgroundSwitchAsksForNotificationsThenStartsAndStopsPresence() {
        click("Settings");
        click("Permissions");
        Switch toggle = null;
        // Takes the last Switch in tree order. If none is found, the click fails with a
        // NullPointerException.
        for (View view : views()) if (view instanceof Switch) toggle = (Switch) view;
        toggle.performClick();
        idle();
        // A new store reads the same preferences, so this checks what was saved before the
        // permission is answered.
        SettingsStore store = new SettingsStore(app);
        assertTrue(store.prefs.getBoolean("background", false));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {"android.permission.POST_NOTIFICATIONS"}, request.requestedPermissions);
        // A cancelled request answers empty and starts nothing.
        activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        // peek leaves the queue untouched for the getNextStartedService check below.
        assertNull(shadowOf(app).peekNextStartedService());

        // Granted in the shadow as well, so a later permission check agrees with the result.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(PresenceService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        for (View view : views()) if (view instanceof Switch) toggle = (Switch) view;
        toggle.performClick();
        idle();
        // The default is true, so only a stored false passes.
        assertFalse(store.prefs.getBoolean("background", true));
        assertEquals(PresenceService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void shareKeepsTheScreenOnAndExportsTheApk() throws Exception {
        File apk = folder.newFile("app.apk");
        byte[] body = {1, 2, 3, 4, 5};
        Files.write(apk.toPath(), body);
        // Points the app's apk at these five bytes, which the saved file must match.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        click("Share the app");
        assertTrue(activity.composition.root.getKeepScreenOn());

        click("Save the app to a file");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        assertEquals("application/vnd.android.package-archive", pick.getType());
        Uri uri = Uri.parse("content://docs/chess.apk");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Captures what the app writes to the chosen uri.
        shadowOf(app.getContentResolver()).registerOutputStream(uri, out);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> text("Saved") != null);
        assertArrayEquals(body, out.toByteArray());

        activity.onBackPressed();
        idle();
        assertFalse(activity.composition.root.getKeepScreenOn());
    }

    @Test
    public void bluetoothAsksForPermissionsThenListsTheDevicesFound() {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(paired).setName("Paired");
        shadowOf(adapter).setBondedDevices(Set.of(paired));
        click("Play vs player");
        click("Nearby (Wi-Fi or Bluetooth)");
        click("Bluetooth");
        click("Allow");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which is PERMISSION_GRANTED, one for each permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
        assertNotNull(text("Paired"));
        assertTrue(adapter.isDiscovering());

        BluetoothDevice found = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(found).setName("Found");
        Intent broadcast = new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found);
        app.sendBroadcast(broadcast);
        // Sent twice. The single row checked below shows a repeat is not added.
        app.sendBroadcast(broadcast);
        idle();
        int rows = 0;
        for (View view : views()) if (view instanceof TextView && "Found".contentEquals(((TextView) view).getText())) rows++;
        assertEquals(1, rows);

        activity.onBackPressed();
        idle();
        assertFalse(adapter.isDiscovering());
    }
}
