/*
 * Covers both directions of push messaging. After sign-in, the device's Firebase token must reach
 * the stub back end, tagged with the app name and the user id. A push intent delivered to the FCM
 * listener service must post exactly one system notification. That notification carries the
 * message as text and the app name as title, uses an existing channel, and opens MainActivity when
 * tapped.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.valtebex.avocado.stub.BackEnd;

import java.util.List;

public class PushTest extends AppTestBase {

    @Test
    public void signInSendsDeviceTokenToServer() throws Exception {
        launchSignedIn();
        // The token upload runs in the background, so the test waits until the back end has
        // recorded one.
        waitFor(() -> !server.tokens().isEmpty());
        BackEnd.Token token = server.tokens().get(0);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token.token);
        assertEquals("avocadoAndroid", token.app);
        assertEquals((int) app.getCurrentUser().getUserId(), token.userId);
    }

    @Test
    public void pushMessageShowsNotificationThatOpensTheApp() {
        Intent push = new Intent().putExtra("from", "/topics/irrigation").putExtra("message", "Irrigate North block 45 min");
        // startCommand hands the intent to the service as if it had arrived from the messaging
        // service.
        Robolectric.buildService(MyFcmListenerService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Irrigate North block 45 min", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(string(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A channel id alone is not enough here: the manager must actually hold a channel with
        // that id.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        // getSavedIntent unwraps the PendingIntent to get the intent that a tap would launch.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
