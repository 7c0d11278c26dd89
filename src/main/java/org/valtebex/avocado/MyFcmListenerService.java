/*
 * Turns each incoming Firebase data message into a high-priority system notification that opens
 * MainActivity. onMessageReceived reads the "message" entry of the data payload and passes it to
 * sendNotification. sendNotification sets appDelegate's shared fromNotification flag, builds the
 * notification, and on Android O and later creates the channel before posting.
 */
package org.valtebex.avocado;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.valtebex.avocado.util.AppDelegate;

public class MyFcmListenerService extends FirebaseMessagingService {
    private static final String TAG = "MyFcmListenerService";
    AppDelegate appDelegate = AppDelegate.getInstance();
    /**
     * Channel that every notification from this service is posted to; on Android O and later it
     * must exist before notify, which sendNotification ensures.
     */
    private static final String CHANNEL_ID = "media_playback_channel_avocado";

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence name = "Media playback";
        String description = "Media playback controls";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // Creating a channel whose id already exists does not make a second one, so this can run
        // before each notification.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.setDescription(description);
        mChannel.setShowBadge(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        String msg = message.getData().get("message").toString();

        if (from.startsWith("/topics/")) {
            // Message received from a topic
        }

        sendNotification(msg);
    }

    private void sendNotification(String message) {
        appDelegate.setFromNotification(true);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes activities above
        // it instead of starting another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 is used every time, so all notifications share one PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap iconLarge = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        // The vibration pattern alternates wait and vibrate times in milliseconds (wait 1000,
        // vibrate 1000, and so on), and the light blinks red 3000 ms on, 3000 ms off. The alarm
        // ringtone is used as the sound, and BigTextStyle shows the whole message when expanded.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setLargeIcon(iconLarge)
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setTicker(message)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each new message replaces the notification still showing from the
        // previous one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
