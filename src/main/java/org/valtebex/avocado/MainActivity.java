/*
 * Runs the app's main screen: it restores the saved login, checks for a network, and drives a
 * chain of server loads that ends in a list of the user's fields. loadUser starts the user
 * request, and userLoaded saves the credentials and calls getData. getData requests stations, and
 * each later step (fields, soil types, phenologies) is started from the previous step's callback.
 * The gettingData flag blocks menu actions while a chain runs, and gettingUser makes userLoaded
 * act only once per loadUser. A static reference to the live instance lets code outside the
 * activity reach it through getMainActivity.
 */
package org.valtebex.avocado;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import org.valtebex.avocado.get.GetFields;
import org.valtebex.avocado.get.GetPhenologies;
import org.valtebex.avocado.get.GetSoilTypes;
import org.valtebex.avocado.get.GetStations;
import org.valtebex.avocado.get.GetUser;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterFields;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemField;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.model.Field;
import org.valtebex.avocado.model.User;
import org.valtebex.avocado.set.SetToken;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Messages;
import org.valtebex.avocado.util.SavePreferences;
import org.valtebex.avocado.view_controller.AboutViewController;
import org.valtebex.avocado.view_controller.AddSystemViewController;
import org.valtebex.avocado.view_controller.ForecastViewController;
import org.valtebex.avocado.view_controller.LoginViewController;
import org.valtebex.avocado.view_controller.NotificationsViewController;
import org.valtebex.avocado.view_controller.SavingsViewController;
import org.valtebex.avocado.view_controller.ZonesViewController;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    Context mContext;
    AppDelegate appDelegate = AppDelegate.getInstance();
    ListView listView;
    ProgressBar progress;
    /**
     * True from the start of loadUser or getData until the chain shows the list or fails;
     * onOptionsItemSelected ignores every menu item while it is set.
     */
    boolean gettingData;
    /**
     * Set only by loadUser and cleared on the first userLoaded, so a later userLoaded call skips
     * the save-and-load step.
     */
    boolean gettingUser;
    ListAdapterFields adapter;
    /**
     * Rows shown in the list; rebuilt by setupList and emptied by getData before each reload.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    Menu mainMenu;
    SavePreferences savePreferences = new SavePreferences();
    User user;
    /**
     * Static handle to the current instance, set in onCreate and cleared by userNotFound; read
     * through getMainActivity.
     */
    private static MainActivity mainActiviy;

    /**
     * Written by haveNetworkConnection; callers read these two flags rather than its return value.
     */
    boolean haveConnectedWifi = false;
    boolean haveConnectedMobile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_main_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);

        mContext = this;
        // Published before any load starts, so outside code calling getMainActivity finds this
        // instance.
        mainActiviy = this;
        FirebaseApp.initializeApp(this);

        listView = (ListView)findViewById(R.id.listview);
        progress = (ProgressBar) findViewById(R.id.progressBar);

        // Get user ID, email and password from preference file (auto-login)
        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        user = new User();
        // A stored id of 0, the default when nothing was saved, means there was no earlier login;
        // only ids above 0 trigger an automatic login with the saved email and password.
        user.setUserId(app_preferences.getInt("user_id", 0));
        user.setEmail(app_preferences.getString("user_email", ""));
        user.setPassword(app_preferences.getString("user_password", ""));
        appDelegate.setSystemForecastId(app_preferences.getInt("system_forecast", 0));

        // Check if there is network connection
        haveNetworkConnection();

        // With neither Wi-Fi nor mobile connected, no request is sent, and the spinner is hidden
        // before the error message.
        if (!haveConnectedWifi && !haveConnectedMobile) {
            progress.setVisibility(View.GONE);
            connectionError();
        } else {
            if (user.getUserId() > 0) {
                loadUser();
            } else {
                // Go to Login screen
                Intent intent = new Intent(mContext, LoginViewController.class);
                // Without a saved user the login screen opens on top, and this activity stays
                // underneath it.
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Rebuilds the list from appDelegate's field array, adding a blank spacer row and then a field
     * row for each field, so field j sits at position 2j+1. With two fields: 0 blank, 1 field 0, 2
     * blank, 3 field 1. It also ends the busy state by hiding the spinner and clearing
     * gettingData.
     */
    public void setupList() {
        items.clear();
        if (adapter != null) {
            adapter.clear();
        }
        // Hide progress spinner
        progress.setVisibility(View.INVISIBLE);
        gettingData = false;

        for (int j = 0; j < appDelegate.getArrayFields().size(); j++) {
            // Blank section (for spacing between headers)
            items.add(new ListItemBlank());

            // Add field
            Field f = appDelegate.getArrayFields().get(j);
            String zoneCount = mContext.getResources().getString(R.string.zones);
            // Singular label only for exactly one zone; zero and two or more zones use the plural
            // string.
            if (f.getZones().size() == 1) {
                zoneCount = mContext.getResources().getString(R.string.zone);
            }
            items.add(new ListItemField(f.getDescription(), f.getZones().size() + " " + zoneCount, f.getFieldTag()));
        }

        // If there are no fields, just show a place holder that says to tap on the plus button to add a field
        if (appDelegate.getArrayFields().size() == 0) {
            items.add(new ListSection(mContext.getResources().getString(R.string.tap_plus_button_to_add_field)));
        }

        // A new adapter is built each time; the old one was cleared above.
        adapter = new ListAdapterFields(mContext, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < items.size()) {
                    Item i = items.get(position);
                    if (i.isItemField()) {
                        // The row id, not the position, indexes the field array, because spacer
                        // rows shift positions; this expects the adapter to give field j's row the
                        // id j.
                        appDelegate.setFieldSelected(appDelegate.getArrayFields().get((int) id));
                        Intent intent = new Intent(mContext, ZonesViewController.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < items.size()) {
                    Item i = items.get(position);
                    if (i.isItemField()) {
                        // A long press only records the selected field and opens nothing;
                        // returning true consumes the event.
                        appDelegate.setFieldSelected(appDelegate.getArrayFields().get((int) id));
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        mainMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Only allow menu options if we're not getting data
        if (!gettingData) {
            if (id == R.id.action_add_field) {
                Intent intent = new Intent(mContext, AddSystemViewController.class);
                mContext.startActivity(intent);
            }

            if (id == R.id.action_refresh) {
                // Check if there is network connection
                haveNetworkConnection();

                if (!haveConnectedWifi && !haveConnectedMobile) {
                    progress.setVisibility(View.GONE);
                    connectionError();
                } else {
                    // A current user means only the data is refetched; otherwise the login request
                    // is repeated first, and it leads into getData.
                    if (appDelegate.getCurrentUser() != null) {
                        // Refresh data from the server
                        getData();
                    } else {
                        loadUser();
                    }
                }
            }

            if (id == R.id.action_savings) {
                Intent intent = new Intent(mContext, SavingsViewController.class);
                mContext.startActivity(intent);
            }

            if (id == R.id.action_notifications) {
                Intent intent = new Intent(mContext, NotificationsViewController.class);
                mContext.startActivity(intent);
            }

            if (id == R.id.action_forecast) {
                Intent intent = new Intent(mContext, ForecastViewController.class);
                mContext.startActivity(intent);
            }

            if (id == R.id.action_about) {
                Intent intent = new Intent(mContext, AboutViewController.class);
                mContext.startActivity(intent);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a full reload: it marks the screen busy, empties the list, shows the spinner and
     * requests stations; stationsLoaded or stationsLoadingFailed then continues or ends the chain.
     */
    public void getData() {
        gettingData = true;

        // Clear items
        items.clear();
        if (adapter != null) {
            adapter.clear();
        }

        // Show progress spinner
        progress.setVisibility(View.VISIBLE);

        // Get stations list from the server
        new GetStations().execute("");
    }

    /**
     * Needs appDelegate's current user to be set, because its id selects whose fields are
     * requested.
     */
    public void stationsLoaded() {
        // Get user fields from the server
        GetFields getFields = new GetFields();
        getFields.get(mContext, appDelegate.getCurrentUser().getUserId());
    }

    /**
     * Ends the chain on failure: it clears gettingData so the menu works again, hides the spinner
     * and shows the connection-error message.
     */
    public void stationsLoadingFailed() {
        gettingData = false;

        // Hide progress spinner
        progress.setVisibility(View.GONE);

        // Warn the user to try again
        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getConnectionError());
    }

    /**
     * Soil types are requested only while a reload chain is running, but the list is rebuilt
     * either way. Because setupList clears gettingData, the menu becomes usable again while soil
     * types and phenologies still load.
     */
    public void fieldsLoaded() {
        if (gettingData) {
            new GetSoilTypes().execute("");
        }

        setupList();
    }

    /**
     * Same handling as stationsLoadingFailed, for a failed fields request.
     */
    public void fieldsLoadingFailed() {
        gettingData = false;

        // Hide progress spinner
        progress.setVisibility(View.GONE);

        // Warn the user to try again
        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getConnectionError());
    }

    /**
     * Records that soil types are in and starts the last step, the phenologies request.
     */
    public void soilsLoaded() {
        appDelegate.setSoilsLoaded(true);

        // Get list of phenologies from the server
        new GetPhenologies().execute("");
    }

    /**
     * Last step of the chain; it only records a flag and leaves the list as it is.
     */
    public void phenologiesLoaded() {
        appDelegate.setPhenologiesLoaded(true);
    }

    /**
     * Sends the saved email and password, which are empty strings when nothing was stored.
     */
    public void loadUser() {
        gettingData = true;
        gettingUser = true;

        // Get user
        new GetUser().execute(user.getEmail(), user.getPassword());
    }

    /**
     * On the first call after loadUser, a loaded user's id, email and password are saved for the
     * next start and a data reload begins; with no user, the spinner is hidden and the login
     * screen opens. The token is sent on every call that finds a current user.
     */
    public void userLoaded(boolean connected) {
        if (gettingUser) {
            gettingUser = false;

            if (appDelegate.getCurrentUser() != null) {
                // Save user Id, username and password to access next time the app runs
                savePreferences.SavePreferencesInteger("user_id", appDelegate.getCurrentUser().getUserId(), mContext);
                savePreferences.SavePreferencesString("user_email", appDelegate.getCurrentUser().getEmail(), mContext);
                savePreferences.SavePreferencesString("user_password", appDelegate.getCurrentUser().getPassword(), mContext);

                // Get data for this user
                getData();
            } else {
                gettingData = false;

                // Hide progress spinner
                progress.setVisibility(View.INVISIBLE);

                // Go to login view controller
                Intent intent = new Intent(mContext, LoginViewController.class);
                mContext.startActivity(intent);
            }
        }

        if (appDelegate.getCurrentUser() != null) {
            setToken();
        }
    }

    /**
     * Replaces this screen with the login screen and clears the static handle, so getMainActivity
     * returns null afterwards.
     */
    public void userNotFound(boolean connected) {
        // Send to login screen
        Intent intentLogin = new Intent(mContext, LoginViewController.class);
        mContext.startActivity(intentLogin);
        finish();
        setMainActiviy(null);
    }

    /**
     * Sends the Firebase registration token along with the current user's id; nothing is sent
     * while the token is still null.
     */
    public void setToken() {
        FirebaseApp.initializeApp(mContext);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        if (refreshedToken != null) {
            appDelegate.setDeviceToken(refreshedToken);

            // Send this token to the server
            SetToken setToken = new SetToken();
            setToken.set(mContext, appDelegate.getDeviceToken(), appDelegate.getCurrentUser().getUserId());
        }
    }

    public void connectionError() {
        gettingData = false;

        // Warn the user that there is network connection problem
        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getConnectionError());
    }

    /**
     * Records whether Wi-Fi and whether mobile has a connected network by matching each network's
     * type name case-insensitively; other types are ignored. Both flags are reset first, so a lost
     * connection shows up on a later check.
     */
    private boolean haveNetworkConnection() {
        haveConnectedWifi = false;
        haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected()) {
                    haveConnectedWifi = true;
                }
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()) {
                    haveConnectedMobile = true;
                }
            }
        }

        return haveConnectedWifi || haveConnectedMobile;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static MainActivity getMainActivity() {
        return mainActiviy;
    }

    public static void setMainActiviy(MainActivity mainActiviy) {
        MainActivity.mainActiviy = mainActiviy;
    }
}
