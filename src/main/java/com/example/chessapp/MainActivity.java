package com.example.chessapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ComponentActivity;
import unnamed.DatabaseHolder;
import unnamed.DeviceInfo;
import unnamed.GameController;
import unnamed.Haptics;
import unnamed.ItemList;
import unnamed.MultiLambda;
import unnamed.NavHosts;
import unnamed.PeerKeyStore;
import unnamed.SoundPlayer;
import unnamed.StatsStore;
import unnamed.Tracker;
import unnamed.UiComposer;

/**
 * The launcher activity: hands the app context to the stores, makes the database, this device's
 * identity and the game controller, and shows the routes of MultiLambda kind 5 from "menu"; back
 * goes back a route. The controller outlives a configuration change and is cleared when the
 * activity ends for good.
 */
public final class MainActivity extends ComponentActivity {
    private final Tracker tracker = new Tracker();
    private final ItemList items = new ItemList();
    private GameController game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context app = getApplicationContext();
        // The stores get the application context, not this activity, because these statics outlive
        // any one activity.
        StatsStore.context = app;
        SoundPlayer.context = app;
        Haptics.context = app;
        Haptics.vibrator = app.getSystemService(Vibrator.class);
        DatabaseHolder.helper = new DatabaseHolder(app);
        DeviceInfo.instance.deviceId(app);
        // After a configuration change the controller comes back from
        // onRetainNonConfigurationInstance; a new one is made only on a fresh start.
        game = (GameController) getLastNonConfigurationInstance();
        if (game == null) {
            try {
                game = new GameController();
            } catch (IOException e) {
                // The activity cannot run without a controller, so a failing constructor ends
                // startup here.
                throw new IllegalStateException(e);
            }
            game.context = app;
            game.keyStore = new PeerKeyStore(app);
            game.allowHints = true;
        }
        MultiLambda routes = new MultiLambda(game, tracker, this, items, 5);
        setContent((Function2<Object, Object, Object>) (composer, changed) -> {
            NavHosts.show(tracker, "menu", routes, (UiComposer) composer);
            return Unit.INSTANCE;
        });
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return game;
    }

    @Override
    protected void onDestroy() {
        // On a rotation the controller passes to the next activity, so it is cleared only when
        // this one finishes for good.
        if (!isChangingConfigurations()) game.clear();
        super.onDestroy();
    }
}
