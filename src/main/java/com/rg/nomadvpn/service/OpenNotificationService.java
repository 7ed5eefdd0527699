/*
 * Sets up the status notification's shared pieces on each construction: the localized labels, the
 * channel, a tap intent that reopens MainActivity, and the app-name title. removeNotification
 * cancels the notification by its fixed id. The label fields are static, so each new instance
 * overwrites them for every reader.
 */
package com.rg.nomadvpn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.rg.nomadvpn.App;
import com.rg.nomadvpn.MainActivity;
import com.rg.nomadvpn.R;

/**
 * The connection status notification (id 100, channel "channel_id"). The labels start with an
 * 8-character prefix ("Status: ", "Server:" plus the space the caller adds) that the callers'
 * spans skip.
 */
public class OpenNotificationService {
    public static final int NOTIFICATION_ID = 100;
    public static final String CHANNEL_ID = "channel_id";

    public static String connectedLabel;
    public static String serverLabel;
    public static String waitingLabel;

    public PendingIntent contentIntent;
    public String contentTitle;
    public Notification notification;
    public NotificationManager notificationManager;

    public OpenNotificationService() {
        Context context = App.context;

        connectedLabel = context.getString(R.string.notification_connected);
        serverLabel = context.getString(R.string.notification_server);
        waitingLabel = context.getString(R.string.notification_waiting);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26); earlier versions post
        // without one. Low importance shows the notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the front instead of
        // stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Newer Android versions require FLAG_IMMUTABLE (or its mutable counterpart) on
        // PendingIntents. UPDATE_CURRENT refreshes the extras of an existing matching intent.
        contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        contentTitle = context.getString(R.string.app_name);
    }

    public void removeNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
