/*
 * Looks up a user on the general server by posting the email and password, and stores the returned
 * User record in AppDelegate when one comes back. get hands the email and password to the
 * background task. doInBackground puts the email in the query string and both values in a JSON
 * body sent with the method AppDelegate.getPostMethod returns. onPostExecute routes the outcome to
 * whichever of the login, register and main screens are registered. It calls userLoaded when a
 * record was found and userNotFound when the array is empty. It calls userLoadedFailed or
 * connectionError when the reply is null or cannot be parsed.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.valtebex.avocado.MainActivity;
import org.valtebex.avocado.model.User;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.LoginViewController;
import org.valtebex.avocado.view_controller.RegisterViewController;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUser extends AsyncTask<String, Integer, String> {

    Context mContext;
    User user;
    AppDelegate appDelegate = AppDelegate.getInstance();
    /**
     * Becomes true once the User array has been read and is passed to every callback. It can
     * already be true in the catch if a field lookup failed partway through the loop.
     */
    boolean connected = false;
    /**
     * True only when the User array held at least one entry; it is reset at the start of
     * onPostExecute.
     */
    Boolean achou = false;

    public void get(Context c, User u) {
        mContext = c;
        user = u;

        this.execute(u.getEmail(), u.getPassword());
    }


    protected String doInBackground(String... params) {


        String urlString; // URL to call
        try {
            // The email is URL-encoded for the query string; if UTF-8 encoding is unsupported, the
            // raw value is appended instead.
            urlString = appDelegate.getGeneralUrl() + "/Get/getUser.php?username=" + URLEncoder.encode(String.valueOf(params[0]), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            urlString = appDelegate.getGeneralUrl() + "/Get/getUser.php?username=" + params[0];
        }

        // HTTP Post
        HTTPDataHandler hh = new HTTPDataHandler();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", params[0]);
            jsonObject.put("password", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hh.PostHTTPData(urlString, jsonObject, AppDelegate.getPostMethod());
    }


    protected void onPostExecute(String stream) {
        achou = false;
        if (stream != null) {
            try {
                JSONObject json = new JSONObject(stream);
                if (json != null) {
                    JSONArray jsonArray = json.getJSONArray("User");
                    JSONObject j;

                    if (jsonArray != null) {
                        connected = true;
                        // Each entry overwrites user, so with several records the last one is the
                        // one stored.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            achou = true;
                            j = jsonArray.getJSONObject(i);
                            user = new User();

                            user.setUserId(j.getInt("id"));
                            user.setEmail(j.getString("login"));
                            user.setPassword(j.getString("pass"));
                        }
                    }


                    if (achou)
                        appDelegate.setUser(user);

                    if (achou) {
                        if (LoginViewController.getLoginViewController() != null)
                            LoginViewController.getLoginViewController().userLoaded(connected);

                        if (RegisterViewController.getRegisterViewController() != null)
                            RegisterViewController.getRegisterViewController().userLoaded(connected);

                        if (MainActivity.getMainActivity() != null)
                            MainActivity.getMainActivity().userLoaded(connected);
                    } else {
                        // Not-found goes to the login screen when present and to the main activity
                        // only otherwise, while userLoaded goes to every registered screen.
                        if (LoginViewController.getLoginViewController() != null)
                            LoginViewController.getLoginViewController().userNotFound(connected);
                        else if (MainActivity.getMainActivity() != null)
                            MainActivity.getMainActivity().userNotFound(connected);
                    }
                } else {
                    if (LoginViewController.getLoginViewController() != null)
                        LoginViewController.getLoginViewController().userLoadedFailed(connected);
                    if (MainActivity.getMainActivity() != null)
                        MainActivity.getMainActivity().connectionError();
                }


            } catch (Exception e) {
                e.printStackTrace();
                if (LoginViewController.getLoginViewController() != null)
                    LoginViewController.getLoginViewController().userLoadedFailed(connected);
                if (MainActivity.getMainActivity() != null)
                    MainActivity.getMainActivity().connectionError();
            }
        } else {
            if (LoginViewController.getLoginViewController() != null)
                LoginViewController.getLoginViewController().userLoadedFailed(connected);
            if (MainActivity.getMainActivity() != null)
                MainActivity.getMainActivity().connectionError();
        }
    }
}
