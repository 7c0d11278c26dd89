/*
 * Lists the fields held in AppDelegate under one section header so the user can choose the system
 * used for forecasts. onCreate builds a grey footer and attaches it before setupList runs, because
 * setupList writes a field count into that footer. A tap on a field row stores the chosen field
 * and its id in AppDelegate, passes the id to SavePreferences under the key system_forecast, and
 * closes the screen. The static instance field is cleared on both exit paths, a selection and up
 * navigation.
 */
package org.valtebex.avocado.view_controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterSelectStationForecast;
import org.valtebex.avocado.list_setup.ListItemText;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.model.Field;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.SavePreferences;

public class SelectSystemForecastViewController extends AppCompatActivity {


    //Setup logging
    private static final String TAG = "SelectSystemForecastVie";
    private static SelectSystemForecastViewController selectStationViewController;

    // declare variables
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    ListView listView;
    ListAdapterSelectStationForecast adapter;
    View footerView;
    TextView footerLabel;
    ArrayList<Item> items = new ArrayList<Item>();
    SavePreferences savePreferences = new SavePreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_select_station);

        //lock the orientation to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // set the action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        //set global variables
        mContext = this;
        setSelectStationViewController(this);

        // set screen titles and actionbar title
        setTitle(getResources().getString(R.string.select_system));

        //initialize the widgets
        listView = (ListView) findViewById(R.id.listview);

        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then attached with addFooterView, so the footer sits after
        // every adapter row, at position items.size().
        footerView = inflater.inflate(R.layout.list_item_text_bottom, null, false);
        footerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
        footerLabel = (TextView) footerView.findViewById(R.id.main_label);
        // A bare float size is read by TextView as scaled pixels.
        footerLabel.setTextSize(14);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setTypeface(null, Typeface.NORMAL);
        listView.addFooterView(footerView);

        setupList();
    }



    // ============================================================================================
    // ================================  List Setup  ===========================================
    // ============================================================================================
    public void setupList() {
        // Cleared so that a second call rebuilds the rows rather than appending to them.
        items.clear();

        // The single header takes position 0, so field j appears at position j+1.
        items.add(new ListSection(mContext.getResources().getString(R.string.systems)));

        for (int j = 0; j < appDelegate.getArrayFields().size(); j++) {
            Field field = appDelegate.getArrayFields().get(j);
            // Each row also carries its index j and the Field object.
            items.add(new ListItemText(field.getDescription(), field.getFieldTag(), j, field));
        }

        adapter = new ListAdapterSelectStationForecast(mContext, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A footer tap has position items.size(), so this bound ignores it; rows that are
                // not text rows fail the isItemText check.
                if (position < items.size()) {
                    Item i = items.get(position);
                    if (i.isItemText()) {
                        // The field is fetched by the row id the adapter reports, not by position,
                        // since each position is one ahead of its field index because of the
                        // header.
                        appDelegate.setFieldForecast(appDelegate.getArrayFields().get((int) id));
                        appDelegate.setSystemForecastId(appDelegate.getFieldForecast().getFieldId());
                        // The chosen id goes to SavePreferences under system_forecast, in addition
                        // to the in-memory copy set just above.
                        savePreferences.SavePreferencesInteger("system_forecast", appDelegate.getFieldForecast().getFieldId(), mContext);
                        finish();
                        setSelectStationViewController(null);
                    }
                }
            }
        });

        // Footer text depends on the count: 0 gives the no-systems message, 1 gives "1" and the
        // singular label, and 3 gives "3" and the plural label.
        String s = "";
        if (appDelegate.getArrayFields().size() == 0)
            s = mContext.getString(R.string.no_systems_registered);
        else if (appDelegate.getArrayFields().size() == 1)
            s = appDelegate.getArrayFields().size() + " " + mContext.getString(R.string.field_listed);
        else
            s = appDelegate.getArrayFields().size() + " " + mContext.getString(R.string.fields_listed);

        footerLabel.setText(s);

    }




    // ============================================================================================
    // ================================  Action Bar Setup  ========================================
    // ============================================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated; up navigation still reaches onOptionsItemSelected.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the screen without changing the selected field or the saved
                // preference.
                finish();
                setSelectStationViewController(null);
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }



    public static SelectSystemForecastViewController getSelectStationViewController() {
        return selectStationViewController;
    }

    public static void setSelectStationViewController(SelectSystemForecastViewController selectStationViewController) {
        SelectSystemForecastViewController.selectStationViewController = selectStationViewController;
    }
}
