/*
 * Remembers the transport, time control, address, permission flag and Bluetooth device list as
 * state cells, plus one connector per transport, then hands them, a host action and a join lambda
 * to SettingsScreenLambda. Two disposable effects tie discovery to the chosen transport.
 */
package unnamed;

import android.content.Context;

import com.example.chessapp.R;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * "connectionNearby": a network game over Wi-Fi or Bluetooth (SettingsScreenLambda kind 1). Joining
 * a player is ScreenLambda kind 5 (as black); hosting starts the game as white and waits. While
 * shown, Wi-Fi looks for players on the LAN and announces this one; Bluetooth runs discovery
 * (MultiLambda kind 1).
 */
public final class NearbyScreen implements ComposableFunction3 {
    private final ItemList items;
    private final GameController game;
    private final Tracker tracker;
    private final Context context;

    public NearbyScreen(ItemList items, GameController game, Tracker tracker, Context context) {
        this.items = items;
        this.game = game;
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        // Effects.remember keeps these cells and connectors across recompositions, so choices made
        // on the screen survive redraws.
        MutableState transport = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(TransportType.LAN));
        MutableState time = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(TimeControl.DEFAULT));
        MutableState address = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(""));
        MutableState permission = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(false));
        MutableState devices = (MutableState) Effects.remember(c, () -> UiUtils.mutableCell(Collections.emptyList()));
        NetworkConnector network = (NetworkConnector) Effects.remember(c, () -> new NetworkConnector(context));
        BluetoothConnector bluetooth = (BluetoothConnector) Effects.remember(c, () -> new BluetoothConnector(context));
        CoroutineScope lanScope = Effects.scope(c);
        Callback askPermission = () -> {
            permission.setValue(true);
            return Unit.INSTANCE;
        };
        // Transport and permission are passed as keys: switching the transport or granting
        // permission disposes the old effect and runs MultiLambda again.
        Effects.disposable(c, new MultiLambda(context, askPermission, transport, devices), transport.getValue(), permission.getValue());
        // Only the LAN scans and advertises; any other transport gets an empty effect, so
        // switching away disposes the scan, which stops the scanner and advertiser and clears the
        // list.
        Effects.disposable(c, effect -> transport.getValue() == TransportType.LAN ? items.scan(context, lanScope, true) : new EmptyEffect(0), transport.getValue());
        SuspendBiAction host = (type, control) -> {
            // The host always plays white; the connector follows the transport passed in,
            // Bluetooth or otherwise the LAN one.
            game.startNetworkGame(type == TransportType.BLUETOOTH ? bluetooth : network, PieceColor.WHITE, (TimeControl) control, true, "");
            tracker.navigate("game");
            return Unit.INSTANCE;
        };
        Sections.sectionLabel(context.getString(R.string.nearby_title), null, c, 0);
        // The device list is read during composition, so a changed list composes this screen again
        // and rebuilds the settings section.
        new SettingsScreenLambda(host, transport, time, items, address, (List<?>) devices.getValue(), new ScreenLambda(bluetooth, network, game, tracker), context,
                permission).invoke(ComposeHost.INSTANCE, c, 0);
        return Unit.INSTANCE;
    }
}
