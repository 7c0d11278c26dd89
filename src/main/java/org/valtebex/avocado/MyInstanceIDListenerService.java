/*
 * Runs when Firebase issues a new registration token and sends it to the server together with the
 * current user's id. If no user is loaded yet, nothing is sent here; MainActivity.setToken sends
 * the token after login.
 */
package org.valtebex.avocado;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.valtebex.avocado.set.SetToken;
import org.valtebex.avocado.util.AppDelegate;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {
    private static final String TAG = "MyInstanceIDLS";
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context context;

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");

        // Send updated token to the server
        if (appDelegate.getCurrentUser() != null) {
            new SetToken().set(context, refreshedToken, appDelegate.getCurrentUser().getUserId());
        }
    }
}
