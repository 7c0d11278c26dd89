/*
 * Shows savings figures in gallons and percent for the selected field, grouped into sections by
 * zone. onResume checks connectivity and, when Wi-Fi or mobile data is connected, calls getData.
 * getData shows the progress bar, puts the selected field's description in the top bar and starts
 * GetSavings with that field's id; savingsLoaded then builds the list from the AppDelegate savings
 * array. The gettingData flag is raised when a load starts and lowered by savingsLoaded or
 * savingsLoadingFailed, and the refresh action checks it before starting another load.
 */
package org.valtebex.avocado.view_controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.valtebex.avocado.R;
import org.valtebex.avocado.get.GetSavings;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterSavings;
import org.valtebex.avocado.list_setup.ListItemSavings;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.model.Savings;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Messages;

public class SavingsViewController extends AppCompatActivity {



    //Setup logging
    private static final String TAG = SavingsViewController.class.getSimpleName();
    /**
     * Static handle on the live instance, set in onCreate; up navigation on this screen does not
     * clear it.
     */
    private static SavingsViewController savingsViewController;

    // declare variables
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    ListView listView;
    ListAdapterSavings adapter;
    ProgressBar progress;
    TextView footerLabel;
    ArrayList<Item> items = new ArrayList<Item>();
    TextView topText;
    /**
     * True from the start of getData until savingsLoaded or savingsLoadingFailed runs; refresh
     * skips a new load while it is set.
     */
    boolean gettingData;
    /**
     * Written by haveNetworkConnection; the callers in this class read these two fields rather
     * than its return value.
     */
    boolean haveConnectedWifi = false;
    boolean haveConnectedMobile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_savings);

        //lock the orientation to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // set the action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setElevation(2);

        //set global variables
        mContext = this;
        setSavingsViewController(this);

        // set screen titles and actionbar title
        setTitle(mContext.getString(R.string.action_savings));

        //initialize the widgets
        listView = (ListView) findViewById(R.id.listview);
        progress = (ProgressBar) findViewById(R.id.progressBar);
        // No load starts in onCreate. onResume, which Android runs after onCreate and again each
        // time the screen returns to the foreground, does the first fetch.
        topText = (TextView) findViewById(R.id.top_bar_text);

    }



    // ============================================================================================
    // ================================  List Setup  ===========================================
    // ============================================================================================
    public void setupList() {

        items.clear();
        // Pattern "0" prints whole numbers only: 1234.6 gallons shows as 1235, and 12.5 becomes 12
        // under DecimalFormat's default half-even rounding.
        final DecimalFormat df = new DecimalFormat("0");
        String lastZoneDescription = "";

        for (int i = 0; i < appDelegate.getArraySavings().size(); i++) {
            Savings c = appDelegate.getArraySavings().get(i);

            // A section header is added whenever the zone differs from the previous entry, so the
            // array must be ordered by zone to get one header per zone. Zones A, A, B, A give
            // headers A, B, A.
            if (!lastZoneDescription.equals(c.getZoneDescription())) {
                lastZoneDescription = c.getZoneDescription();
                items.add(new ListSection(c.getZoneDescription().toUpperCase(Locale.US)));
            }

            String signal = mContext.getString(R.string.plus_sign);
            // A negative percentage is shown as its magnitude behind the minus prefix, so -7.6
            // displays as minus, 8, per. The stored value is overwritten with the absolute value,
            // so after this the sign survives only in the displayed text.
            if (c.getSavingsPercentage() < 0) {
                c.setSavingsPercentage(Math.abs(c.getSavingsPercentage()));
                signal = mContext.getString(R.string.minus_sign);
            }
            // Each row carries the date, the gallons with the gal unit, and the signed percentage,
            // with single spaces between the parts.
            items.add(new ListItemSavings(c.getDate(), df.format(c.getSavingsGallons()) + " " + mContext.getString(R.string.gal), signal + " " + df.format(c.getSavingsPercentage()) + " " + mContext.getString(R.string.per)));
        }

        adapter = new ListAdapterSavings(mContext, items);
        listView.setAdapter(adapter);

    }




    // ============================================================================================
    // ================================  Action Bar Setup  ========================================
    // ============================================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.forecast, menu);

        // show or hide the station select switch
        if (appDelegate.isForecastFromResult())
            menu.removeItem(R.id.action_switch);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up clears the forecast-from-result flag before finishing, so the next time this
                // menu is built it keeps the switch item.
                appDelegate.setForecastFromResult(false);
                finish();
                break;

            case R.id.action_refresh:
                // Refreshes the two connectivity fields. With neither connected, the error is
                // shown and no request is made.
                haveNetworkConnection();
                if (!haveConnectedWifi && !haveConnectedMobile) {
                    progress.setVisibility(View.GONE);
                    final Messages message = new Messages(mContext);
                    Messages.showMessage(mContext, message.getConnectionError());
                } else {
                    if (!gettingData) getData();
                }
                break;

            case R.id.action_switch:
                // Opens the system selection screen. When it closes, onResume runs here again and
                // reloads data for whatever field is selected at that point.
                Intent intent = new Intent(mContext, SelectSystemSavingsViewController.class);
                mContext.startActivity(intent);
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }



    // ============================================================================================
    // ================================  Get Savings Data  ========================================
    // ============================================================================================
    public void getData() {
        gettingData = true;

        progress.setVisibility(View.VISIBLE);
        // Emptying the current adapter removes old rows while new data loads; on the first load no
        // adapter exists yet.
        if (adapter != null) adapter.clear();

        if (appDelegate.getFieldSelectedSavings() != null)
            topText.setText(appDelegate.getFieldSelectedSavings().getDescription());
        else
            topText.setText(mContext.getResources().getString(R.string.no_connection));

        // Without a selected field no request is made and the progress bar is hidden at once, and
        // the top bar already shows the no-connection text.
        if (appDelegate.getFieldSelectedSavings() != null) {
            new GetSavings().get(mContext, appDelegate.getFieldSelectedSavings().getFieldId());
        } else {
            progress.setVisibility(View.GONE);
            // this screen has no footer view, so the label may never be set
            if (footerLabel != null)
                footerLabel.setText(getResources().getString(R.string.no_connection));
        }

    }


    public void savingsLoaded() {
        // Lowering the flag lets the refresh action start another load.
        gettingData = false;
        progress.setVisibility(View.GONE);
        setupList();
    }

    public void savingsLoadingFailed() {
        // The flag is lowered on failure too; otherwise refresh would never fetch again.
        gettingData = false;
        progress.setVisibility(View.GONE);
        final Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getConnectionError());
    }



    // ============================================================================================
    // ================================  Network Check  ===========================================
    // ============================================================================================
    private boolean haveNetworkConnection() {
        // Both fields are reset first so that a network which has since dropped is not reported as
        // still connected.
        this.haveConnectedWifi = false;
        this.haveConnectedMobile = false;

        final ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo[] netInfo = cm.getAllNetworkInfo();

        // Each network is matched by type name, ignoring case. Only WIFI and MOBILE count, and
        // either one being connected makes the result true.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }

        return haveConnectedWifi || haveConnectedMobile;
    }


    // ============================================================================================
    // ================================  On Resume Override  ======================================
    // ============================================================================================
    @Override
    protected void onResume() {
        super.onResume();
        haveNetworkConnection();
        // With no connection, the error appears each time the screen resumes, and the list keeps
        // any rows it already had.
        if (!haveConnectedWifi && !haveConnectedMobile) {
            progress.setVisibility(View.GONE);
            final Messages message = new Messages(mContext);
            Messages.showMessage(mContext, message.getConnectionError());
        } else {
            getData();
        }
    }


    public static SavingsViewController getSavingsViewController() {
        return savingsViewController;
    }

    public static void setSavingsViewController(SavingsViewController savingsViewController) {
        SavingsViewController.savingsViewController = savingsViewController;
    }
}
