// Stand-in for Firebase's FirebaseMessagingService: each Intent the service is started with is handed to onMessageReceived as a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * getFrom() is the "from" extra ("" when absent); getData() holds every other extra as a
     * String. Handled on the calling thread.
     */
    @Override
    @SuppressWarnings("deprecation") // Bundle.get: extras of any type are turned into Strings
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String from = intent.getStringExtra("from");
            Map<String, String> data = new HashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    if (!"from".equals(key)) {
                        Object value = extras.get(key);
                        data.put(key, value == null ? null : String.valueOf(value));
                    }
                }
            }
            onMessageReceived(new RemoteMessage(from == null ? "" : from, data));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
