/*
 * Fetches the current user's notifications from the default server on a background thread and
 * loads them into the shared AppDelegate list. get starts the task. doInBackground builds the
 * request URL from the user id passed as its only parameter and returns the raw response.
 * onPostExecute then parses that response on the UI thread. On success the registered
 * notifications screen, if any, is told the list is ready; a null response or any parse error
 * reports failure to it instead.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.avocado.model.Notification;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.NotificationsViewController;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetNotifications extends AsyncTask<String, Integer, String> {

    Context mContext;
    ArrayList<Notification> array;
    AppDelegate appDelegate = AppDelegate.getInstance();

    public void get(Context c) {
        mContext = c;
        // Concatenating with an empty string turns the numeric id into the single String
        // parameter. An AsyncTask instance can be executed only once, so each fetch needs a new
        // GetNotifications.
        this.execute("" + appDelegate.getCurrentUser().getUserId());
    }


    protected String doInBackground(String... params) {

        String urlString = appDelegate.getDefaultUrl() + "/Get/getNotifications.php?user=" + params[0]; // URL to call

        // HTTP Get
        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }


    protected void onPostExecute(String stream) {
        if (stream != null) {
            try {
                JSONObject json = new JSONObject(stream);
                if (json != null) {
                    JSONArray jsonArray = json.getJSONArray("Notifications");
                    JSONObject j;

                    if (jsonArray != null) {
                        array = new ArrayList<Notification>();
                        // The shared list is emptied before parsing, so a response with zero
                        // entries leaves an empty list rather than the previous notifications.
                        appDelegate.setArrayNotifications(new ArrayList<Notification>());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            j = jsonArray.getJSONObject(i);
                            Notification notification = new Notification();
                            // getInt and getString throw JSONException when a key is missing,
                            // which sends control to the catch below and skips the loaded
                            // callback.
                            notification.setNotificationId(j.getInt("id"));
                            notification.setDescription(j.getString("descr"));
                            notification.setDate(j.getString("date"));
                            notification.setFather(j.getInt("system"));
                            notification.setChildName(j.getString("zone"));
                            notification.setFatherName(j.getString("system_name"));
                            array.add(notification);
                        }
                    }

                    if (array.size() > 0) {
                        appDelegate.setArrayNotifications(array);
                    }

                    NotificationsViewController notificationView = NotificationsViewController.getNotificationsViewController();

                    if (notificationView != null)
                        notificationView.notificationsLoaded();
                }


            } catch (Exception e) {
                e.printStackTrace();
                NotificationsViewController notificationView = NotificationsViewController.getNotificationsViewController();

                if (notificationView != null)
                    notificationView.notificationsLoadingFailed();
            }
        } else {
            NotificationsViewController notificationView = NotificationsViewController.getNotificationsViewController();

            if (notificationView != null)
                notificationView.notificationsLoadingFailed();
        }
    }
}
