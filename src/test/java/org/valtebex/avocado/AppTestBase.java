package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.valtebex.avocado.stub.BackEnd;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.util.Md5Encrypt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared set-up for the app's tests: a fresh stand-in back end from stubs/ on 127.0.0.1 for each
 * test, AppDelegate pointed at it, and the static screen handles cleared, since Robolectric keeps
 * static state between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String EMAIL = "grower@example.org";
    protected static final String PASSWORD = "secret1";

    protected BackEnd server;
    protected AppDelegate app;

    @Before
    public void startServer() throws Exception {
        server = BackEnd.start();
        for (String name : new String[]{"MainActivity", "view_controller.AboutViewController",
                "view_controller.AddSystemViewController", "view_controller.AddZoneViewController",
                "view_controller.AdjustStagesViewController", "view_controller.ContactViewController",
                "view_controller.EditStageViewController", "view_controller.EditSystemViewController",
                "view_controller.EditZoneViewController", "view_controller.ForecastViewController",
                "view_controller.LoginViewController", "view_controller.NotificationsViewController",
                "view_controller.RegisterViewController", "view_controller.ResourcesViewController",
                "view_controller.SavingsViewController", "view_controller.SelectLocationViewController",
                "view_controller.SelectSystemForecastViewController",
                "view_controller.SelectSystemSavingsViewController", "view_controller.TermsViewController",
                "view_controller.ZoneViewController", "view_controller.ZonesViewController"}) {
            for (Field f : Class.forName("org.valtebex.avocado." + name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && Activity.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Robolectric's connected network lacks its type name on this SDK, which the screens
        // read before loading; name each network after its type.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        ReflectionHelpers.setStaticField(FirebaseApp.class, "instance", null);
        app = new AppDelegate();
        AppDelegate.setInstance(app);
        app.setDefaultUrl(server.defaultUrl());
        app.setGeneralUrl(server.generalUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Takes the device off every network. */
    protected static void offline() {
        for (NetworkInfo info : ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** Runs the main looper until the condition holds, as the AsyncTasks answer on their threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Opens the screen that the activity started last, which must be of the given class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(from, cls).get();
    }

    /** As follow, but hands back the controller, to pause and resume the screen. */
    protected static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    protected static boolean menu(Activity activity, int id) {
        return activity.onOptionsItemSelected(new RoboMenuItem(id));
    }

    /** The message of the newest dialog, or null when none is showing. */
    protected static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The text of every row of the screen's list, the text views of a row joined by spaces. */
    protected static List<String> rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)).trim());
        }
        return rows;
    }

    protected static String texts(View v) {
        if (v.getVisibility() == View.GONE) {
            return "";
        }
        if (v instanceof TextView) {
            return " " + ((TextView) v).getText();
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /** The row view at the position of the screen's list. */
    protected static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        return list.getAdapter().getView(position, null, list);
    }

    /** Types the text into the input row at the position. */
    protected static void type(Activity activity, int position, String text) {
        ((EditText) row(activity, position).findViewById(R.id.main_text)).setText(text);
    }

    /** Calls the back end's Avocado service directly, to set up or read its records. */
    protected String call(String path) {
        return new HTTPDataHandler().GetHTTPData(server.defaultUrl() + path);
    }

    /** Taps the list row at the position, as the user would. */
    protected static void tapRow(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    /** Registers an account on the back end, through its own call, and returns its id. */
    protected int registerOnServer(String email, String password) throws Exception {
        String reply = new HTTPDataHandler().PostHTTPData(server.generalUrl() + "/Set/setUser.php?name=Ana&surname=Ruiz&username="
                + URLEncoder.encode(email, "UTF-8") + "&password=" + new Md5Encrypt().md5(password), new JSONObject(), "POST");
        return Integer.parseInt(reply.replace("-->User<--", ""));
    }

    /** Saves the user as a past sign-in would, so that MainActivity signs in at launch. */
    protected static void saveSignIn(int userId, String email, String password) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("user_id", userId).putString("user_email", email)
                .putString("user_password", new Md5Encrypt().md5(password)).commit();
    }

    /** Refreshes the main screen and waits until its lists are in again. */
    protected void refresh(MainActivity main) throws Exception {
        app.setPhenologiesLoaded(false);
        menu(main, R.id.action_refresh);
        waitFor(() -> app.isPhenologiesLoaded());
    }

    /** Launches the app signed in as a new account and waits until the start's lists are in. */
    protected MainActivity launchSignedIn() throws Exception {
        return launchSignedIn(registerOnServer(EMAIL, PASSWORD));
    }

    /** Launches the app signed in as the account with that id and waits until the start's lists are in. */
    protected MainActivity launchSignedIn(int user) throws Exception {
        saveSignIn(user, EMAIL, PASSWORD);
        MainActivity main = open(MainActivity.class);
        waitFor(() -> app.isPhenologiesLoaded());
        return main;
    }
}
