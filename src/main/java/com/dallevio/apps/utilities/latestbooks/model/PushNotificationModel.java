package com.dallevio.apps.utilities.latestbooks.model;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Push notification helpers.
 */
public class PushNotificationModel {

    /**
     * Clears the app's notifications, and with them the launcher badges.
     */
    public static void CleanBadges(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and then nothing is cleared. cancelAll removes only
        // this app's notifications.
        if (notificationManager != null)
            notificationManager.cancelAll();
    }
}
