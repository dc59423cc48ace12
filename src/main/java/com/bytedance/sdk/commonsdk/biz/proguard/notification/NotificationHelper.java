package com.bytedance.sdk.commonsdk.biz.proguard.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.renrazo.jly.R;

/**
 * The app's notifications (the listening player's): channel creation, building a notification
 * around custom RemoteViews, cancelling by id.
 */
public class NotificationHelper {

    private static volatile NotificationHelper instance;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Low importance, so the player notification shows without a sound. Needed from Android 8.
     */
    public void createChannel(String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds an ongoing notification showing contentView and hands it to the callback; posting
     * it (startForeground) is the caller's part. channelName names the channel if it has to be
     * created first.
     */
    public void createNotification(String channelId, String channelName, int notificationId,
                                   RemoteViews contentView, ResultCallback<Notification> callback) {
        createChannel(channelId, channelName);
        Notification notification = new NotificationCompat.Builder(BaseApplication.getContext(), channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(contentView)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
        callback.onSuccess(notification);
    }

    public void cancel(int notificationId) {
        NotificationManagerCompat.from(BaseApplication.getContext()).cancel(notificationId);
    }
}
