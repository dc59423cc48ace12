/*
 * Drives the text-to-speech player through string actions carried in the floatPlayerAction extra.
 * The notification's buttons broadcast those actions. The inner receiver, registered in onCreate,
 * sends each one back to this service through sendPlayerAction. onStartCommand then refreshes the
 * notification and calls the matching TtsFloatPlayer method. showNotification loads a cover with
 * Glide, builds a custom RemoteViews layout and promotes the service to the foreground with
 * notification 110. The close action and onDestroy take the service out of the foreground and
 * remove that notification.
 */
package com.renrazo.jly.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.notification.NotificationHelper;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseService;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;

import java.util.Objects;

public class PlayerActionService extends BaseService {

    private static PlayerActionService instance;

    /**
     * Creates the object with new on the first call. synchronized makes concurrent first callers
     * share one instance.
     */
    public static synchronized PlayerActionService getInstance() {
        if (instance == null) {
            instance = new PlayerActionService();
        }
        return instance;
    }

    /**
     * The shared TtsFloatPlayer, assigned in onCreate. The receiver, showNotification and every
     * start command read it.
     */
    private TtsFloatPlayer player;

    /**
     * The same id and name are used to create the channel and to post each notification.
     */
    private static String channelId = "com.renrazo.jly";
    private static String channelName = "示例书屋播放器";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started with intents.
        return null;
    }

    /**
     * Returns null when no bitmap is given. Otherwise it fills the layout from the player's
     * current play session, which must be non-null and carry a book.
     */
    private RemoteViews buildRemoteViews(Service service, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        RemoteViews notificationLayout = new RemoteViews(BaseApplication.getContext().getPackageName(), 2131427862);
        TtsFloatPlayer.PlaySession playSession = player.getPlaySession();
        notificationLayout.setImageViewBitmap(R.id.item_cover_iv, bitmap);
        notificationLayout.setTextViewText(R.id.item_title_tv, playSession.getBook().getTitle());
        // The chapter name is set only for an index within the list. For example, 3 chapters with
        // position 2 show the third name, while position 3 leaves the layout's text.
        if (playSession.getChapters().size() > playSession.getChapterPos()) {
            notificationLayout.setTextViewText(R.id.item_content_tv, playSession.getChapters().get(playSession.getChapterPos()).getName());
        }
        // The icon shows isPlaying at the moment the layout is built, which is when Glide's bitmap
        // arrives.
        if (player.isPlaying()) {
            notificationLayout.setImageViewResource(R.id.bt_floatPlayer_pause_start, 2131558599);
        } else {
            notificationLayout.setImageViewResource(R.id.bt_floatPlayer_pause_start, 2131558600);
        }

        // Every button sends the action the receiver listens for and differs only in its extra.
        // Intents that differ only in extras match, so the distinct request codes 101 to 104 keep
        // four separate PendingIntents instead of one replacing the others.
        Intent switchIntent = new Intent("com.renrazo.jly.broadcast.PlayerActionBroadCastReceiver");
        switchIntent.putExtra("floatPlayerAction", "floatPlayer.switch");
        PendingIntent switchPendingIntent = PendingIntent.getBroadcast(service, 102, switchIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationLayout.setOnClickPendingIntent(R.id.bt_floatPlayer_pause_start, switchPendingIntent);

        Intent prevIntent = new Intent("com.renrazo.jly.broadcast.PlayerActionBroadCastReceiver");
        prevIntent.putExtra("floatPlayerAction", "floatPlayer.prev");
        PendingIntent prevPendingIntent = PendingIntent.getBroadcast(service, 101, prevIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationLayout.setOnClickPendingIntent(R.id.bt_floatPlayer_pervious, prevPendingIntent);

        Intent nextIntent = new Intent("com.renrazo.jly.broadcast.PlayerActionBroadCastReceiver");
        nextIntent.putExtra("floatPlayerAction", "floatPlayer.next");
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(service, 103, nextIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationLayout.setOnClickPendingIntent(R.id.bt_floatPlayer_next, nextPendingIntent);

        Intent closeIntent = new Intent("com.renrazo.jly.broadcast.PlayerActionBroadCastReceiver");
        closeIntent.putExtra("floatPlayerAction", "floatPlayer.close");
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(service, 104, closeIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationLayout.setOnClickPendingIntent(R.id.bt_floatPlayer_close, closePendingIntent);

        // Tapping the layout body opens the play activity for the current book without reloading
        // it. REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
        Intent contentIntent = new Intent(this, ReaderBookPlayActivity.class);
        contentIntent.putExtra("extra_play_book", player.getPlaySession().getBook());
        contentIntent.putExtra(ReaderBookPlayActivity.IS_LOADER_PLAY_BOOK_KEY, false);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_UPDATE_CURRENT rewrites the extras of an existing request-100 PendingIntent, so the
        // tap always carries the current book.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 100, contentIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        notificationLayout.setOnClickPendingIntent(com.kwad.sdk.R.id.content, pendingIntent);
        return notificationLayout;
    }

    private void createNotificationChannel() {
        // Runs in onCreate, before any notification is posted on this channel.
        NotificationHelper.getInstance().createChannel(channelId, channelName);
    }


    /**
     * Does nothing without a play session. The image load is asynchronous, so the caller's player
     * call runs before the notification is built and posted in Glide's callback.
     */
    private void showNotification() {
        if (player.getPlaySession() == null) {
            return;
        }
        Glide.with(BaseApplication.getContext()).asBitmap().placeholder(2131165940).apply(TtsFloatPlayer.cornerOptions)
                .load(Objects.equals(player.getPlaySession().getBook().getIsNewBook(), "1") ? (Object) player.getPlaySession().getBook().getCover() : (Object) Integer.valueOf(2131165940)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Id 110 is shared with startForeground and cancel, so each refresh
                        // replaces the shown notification instead of adding one.
                        NotificationHelper.getInstance().createNotification(channelId, channelName, 110, buildRemoteViews(PlayerActionService.this, resource), new ResultCallback<Notification>() {
                            @Override
                            public void onSuccess(Notification result) {
                                // Called even when the user has turned notifications off. On API
                                // 26+, a service started with startForegroundService is
                                // expected to call startForeground soon after.
                                startForeground(110, result);
                            }

                            @Override
                            public void onError(String msg) {
                                // On failure only the message is reported, and startForeground is
                                // not called.
                                CallbackUtils.reportError(this, msg);
                            }
                        });
                    }
                });
    }

    public void cancelNotification() {
        // Removes notification 110. Called from the close action and from onDestroy after
        // stopForeground.
        NotificationHelper.getInstance().cancel(110);
    }


    /**
     * Turns an action into a start command for this service. The resume extra is added only when
     * non-null, and onStartCommand reads it with a default of false.
     */
    public void sendPlayerAction(Context context, String action, Boolean actionIsResume) {
        Intent sendIntent = new Intent(context, PlayerActionService.class);
        sendIntent.putExtra("floatPlayerAction", action);
        if (actionIsResume != null) {
            sendIntent.putExtra("floatPlayer.actionIsResume", actionIsResume);
        }
        // From API 26, every action except close goes through startForegroundService. Close uses
        // plain startService, because that path stops the service instead of posting a
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Objects.equals(action, "floatPlayer.close")) {
            context.startForegroundService(sendIntent);
        } else {
            context.startService(sendIntent);
        }
    }

    /**
     * A non-static inner class, so it reads the service's player and calls its sendPlayerAction.
     * It is created and registered only in onCreate.
     */
    public class PlayerActionBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("floatPlayerAction");
            // Broadcasts without the extra are ignored, and unknown action strings match no case
            // and do nothing.
            if (action == null) {
                return;
            }
            switch (action) {
                case "floatPlayer.Pause":
                    sendPlayerAction(context, "floatPlayer.Pause", null);
                    break;
                case "floatPlayer.close":
                    sendPlayerAction(context, "floatPlayer.close", null);
                    break;
                case "floatPlayer.start":
                    boolean actionIsResume = intent.getBooleanExtra("floatPlayer.actionIsResume", false);
                    sendPlayerAction(context, "floatPlayer.start", actionIsResume);
                    break;
                case "floatPlayer.next":
                    // The player's start time is reset before moving to another chapter, and again
                    // before resuming in the switch case.
                    player.resetStartTime();
                    sendPlayerAction(context, "floatPlayer.next", null);
                    break;
                case "floatPlayer.open":
                    sendPlayerAction(context, "floatPlayer.open", null);
                    break;
                case "floatPlayer.prev":
                    player.resetStartTime();
                    sendPlayerAction(context, "floatPlayer.prev", null);
                    break;
                case "floatPlayer.switch":
                    // The toggle is resolved here into a concrete Pause or a start with resume
                    // true. onStartCommand also resolves switch itself when that action is sent
                    // directly.
                    if (player.isPlaying()) {
                        sendPlayerAction(context, "floatPlayer.Pause", null);
                    } else {
                        player.resetStartTime();
                        sendPlayerAction(context, "floatPlayer.start", true);
                    }
                    break;
            }


        }
    }

    private PlayerActionBroadCastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        player = TtsFloatPlayer.getInstance();
        createNotificationChannel();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renrazo.jly.broadcast.PlayerActionBroadCastReceiver");
        receiver = new PlayerActionBroadCastReceiver();
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards unregistering when onCreate did not reach the assignment.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Taking the service out of the foreground with true removes its notification; the cancel
        // then clears id 110 as well.
        stopForeground(true);
        cancelNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getStringExtra("floatPlayerAction");
            if (action != null) {
                switch (action) {
                    case "floatPlayer.Pause":
                        // The notification is requested before the player call, but Glide posts it
                        // later, so its play or pause icon reflects the player's state after this
                        // call.
                        showNotification();
                        player.pauseSpeech();
                        break;
                    case "floatPlayer.start":
                        showNotification();
                        boolean actionIsResume = intent.getBooleanExtra("floatPlayer.actionIsResume", false);
                        player.play(actionIsResume);
                        break;
                    case "floatPlayer.next":
                        showNotification();
                        player.nextChapter();
                        break;
                    case "floatPlayer.open":
                        // Like the other playback commands, open refreshes the notification.
                        showNotification();
                        player.openReader();
                        break;
                    case "floatPlayer.prev":
                        showNotification();
                        player.prevChapter();
                        break;
                    case "floatPlayer.close":
                        // 处理关闭播放器操作
                        player.release();
                        // The order is: release the player, leave the foreground, stop the
                        // service, then clear notification 110 so no controls remain.
                        stopForeground(true);
                        stopSelf();
                        cancelNotification();
                        break;
                    case "floatPlayer.notification":
                        // Only redraws the notification and leaves playback untouched.
                        showNotification();
                        break;
                    case "floatPlayer.switch":
                        showNotification();
                        if (player.isPlaying()) {
                            player.pauseSpeech();
                        } else {
                            boolean actionIsResume1 = intent.getBooleanExtra("floatPlayer.actionIsResume", false);
                            player.play(actionIsResume1);
                        }
                        break;

                }
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed until a new start command arrives.
        return START_NOT_STICKY;
    }
}
