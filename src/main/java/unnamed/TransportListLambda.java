package unnamed;

import android.content.Context;

import com.example.chessapp.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The player list of the nearby screen for the transport shown: on Wi-Fi the players the LAN scan
 * found and a field for a "host:port" address (kept in address); on Bluetooth the devices found
 * (ScreenLambda kind 3 rows), or, while permission is true, a button asking for the permissions.
 * Connecting hands onConnect the transport, the time control and the peer's address.
 */
public final class TransportListLambda implements Function4<Object, Object, Object, Object, Object> {
    private final ItemList items;
    private final ValueState address;
    private final List<?> devices;
    private final ComposableFunction3 onConnect;
    private final ValueState time;
    private final Context context;
    private final ValueState permission;

    public TransportListLambda(ItemList items, ValueState address, List<?> devices, ComposableFunction3 onConnect, ValueState time, Context context,
            ValueState permission) {
        this.items = items;
        this.address = address;
        this.devices = devices;
        this.onConnect = onConnect;
        this.time = time;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public Object invoke(Object scope, Object transport, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        ResultLauncher ask = ResultLauncher.remember(c, granted -> {
            if ((Boolean) granted) permission.setValue(false);
            return Unit.INSTANCE;
        });
        if (transport == TransportType.LAN) {
            List<Peer> peers = items.peers();
            if (peers.isEmpty()) TextLabel.show(ComposeUtils.stringResource(R.string.nearby_searching, c), null, c, 0);
            for (Peer peer : peers) {
                SmallWidgets.button(peer.name + " — " + ComposeUtils.stringResource(R.string.connect, c),
                        () -> onConnect.invoke(TransportType.LAN, time.getValue(), peer.address), c);
            }
            TextFields.field((String) address.getValue(), text -> {
                address.setValue(text);
                return Unit.INSTANCE;
            }, ComposeUtils.stringResource(R.string.nearby_address, c), Sizing.fillWidth, c);
            SmallWidgets.button(ComposeUtils.stringResource(R.string.join, c), () -> {
                String target = ((String) address.getValue()).trim();
                if (!target.isEmpty()) onConnect.invoke(TransportType.LAN, time.getValue(), target);
            }, c);
        } else if ((Boolean) permission.getValue()) {
            TextLabel.show(ComposeUtils.stringResource(R.string.perm_bluetooth, c), null, c, 0);
            SmallWidgets.button(ComposeUtils.stringResource(R.string.allow, c), () -> ask.requestPermissions(Permissions.required.toArray(new String[0])), c);
        } else {
            if (devices.isEmpty()) TextLabel.show(ComposeUtils.stringResource(R.string.nearby_searching, c), null, c, 0);
            for (Object device : devices) new ScreenLambda(onConnect, time, TransportType.BLUETOOTH, device, 3).invoke(ComposeHost.INSTANCE, c, 0);
        }
        return Unit.INSTANCE;
    }
}
