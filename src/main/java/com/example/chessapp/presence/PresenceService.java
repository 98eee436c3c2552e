package com.example.chessapp.presence;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.chessapp.R;

import unnamed.PeerAdvertiser;

/**
 * Keeps this player visible to others on the local network while the app is in the background:
 * a foreground service with an ongoing notification that runs the LAN advertiser.
 */
public final class PresenceService extends Service {
    /** The id of the service's notification. */
    public static final int NOTIFICATION_ID = 7;

    private static final String CHANNEL = "presence";

    private PeerAdvertiser advertiser;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel that already exists does nothing new; low importance keeps the
        // ongoing notification silent.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.presence_channel), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_presence)
                .setContentTitle(getString(R.string.presence_title))
                .setContentText(getString(R.string.presence_text))
                .setOngoing(true)
                .build();
        // The service type comes from the manifest.
        startForeground(NOTIFICATION_ID, notification);
        // The advertiser lives exactly as long as the service; onDestroy stops it.
        advertiser = new PeerAdvertiser(this);
        advertiser.start();
    }

    @Override
    public void onDestroy() {
        advertiser.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
