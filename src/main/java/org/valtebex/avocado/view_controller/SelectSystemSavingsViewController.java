/*
 * Lists every registered system from AppDelegate so the user can pick the one used for savings.
 * onCreate sets up the action bar, a grey footer row and a static reference to itself, then calls
 * setupList. setupList fills the list with a section header and one text row per field, and writes
 * a count into the footer. Tapping a field row stores that field as the savings selection, closes
 * the screen and clears the static reference; the Up button closes it the same way but leaves the
 * selection unchanged.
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

/* --------------------------------------------------------------------------
SelectSystemSavingsViewController
Select System Savings View Controller.
-------------------------------------------------------------------------- */

public class SelectSystemSavingsViewController extends AppCompatActivity {

    private static final String TAG = "SelectSystemSavingsView";
    AppDelegate appDelegate = AppDelegate.getInstance();
    SavePreferences savePreferences = new SavePreferences();
    ListView listView;
    ListAdapterSelectStationForecast adapter;
    Context mContext;
    View footerView;
    TextView footerLabel;
    ArrayList<Item> items = new ArrayList<Item>();

    /**
     * Set in onCreate and reset to null on both exits this class handles, a row tap and the Up
     * button.
     */
    private static SelectSystemSavingsViewController selectStationViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_select_station);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        mContext = this;

        selectStationViewController = this;

        setTitle(getResources().getString(R.string.select_system));

        listView = (ListView) findViewById(R.id.listview);

        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the ListView takes it as a footer row below.
        footerView = li.inflate(R.layout.list_item_text_bottom, null, false);

        footerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
        footerLabel = (TextView) footerView.findViewById(R.id.main_label);
        footerLabel.setTextSize(14);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setTypeface(null, Typeface.NORMAL);

        // The footer sits after the last item, at position items.size(), which the click listener
        // relies on to ignore it.
        listView.addFooterView(footerView);

        setupList();
    }

    //--------------------------------------------------------------------------
    public void setupList() {

        // Cleared first so a second call rebuilds the rows instead of appending duplicates.
        items.clear();

        // The header takes position 0, so field j shows at position j + 1; the field index
        // therefore travels in the row as j.
        items.add(new ListSection(mContext.getResources().getString(R.string.systems)));

        for (int j=0; j < appDelegate.getArrayFields().size(); j++) {
            Field field = appDelegate.getArrayFields().get(j);
            items.add(new ListItemText(field.getDescription(), field.getFieldTag(), j, field));
        }

        //----------------------------------------------------------------------
        adapter = new ListAdapterSelectStationForecast(mContext, items);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {

                // Filters out the footer tap: with 3 fields items holds 4 entries and the footer
                // is at position 4, which fails this test.
                if (position < items.size()) {
                    Item i = items.get(position);
                    // Only field rows react. The field is looked up by the click id, so this
                    // relies on the adapter reporting the j given to ListItemText as the row id.
                    if (i.isItemText()) {

                        // Set selected field for Savings Usage
                        appDelegate.setFieldSelectedSavings(appDelegate.getArrayFields().get((int)id));

                        finish();
                        SelectSystemSavingsViewController.setSelectStationViewController(null);
                    }
                }

            }
        });

        String footerText = "";
        // Picks the wording: 0 fields gives the no-systems message, 1 gives "1 " plus
        // field_listed, and 5 gives "5 " plus fields_listed.
        if (appDelegate.getArrayFields().size() == 0) {
            footerText = mContext.getString(R.string.no_systems_registered);
        }
        else if (appDelegate.getArrayFields().size() == 1) {
            footerText = appDelegate.getArrayFields().size() + " " + mContext.getString(R.string.field_listed);
        }
        else {
            footerText = appDelegate.getArrayFields().size() + " " + mContext.getString(R.string.fields_listed);
        }
        footerLabel.setText(footerText);

    }


    //--------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar shows no menu items besides
        // Up.
        return true;
    }


    //--------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Up closes the screen and clears the static reference without touching the savings
            // field.
            case android.R.id.home:
                this.finish();
                SelectSystemSavingsViewController.setSelectStationViewController(null);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;

    }


    /**
     * Null before the first onCreate and after the screen closes itself through a row tap or Up.
     */
    public static SelectSystemSavingsViewController getSelectStationViewController() {
        return selectStationViewController;
    }


    public static void setSelectStationViewController(SelectSystemSavingsViewController selectStationViewController) {
        SelectSystemSavingsViewController.selectStationViewController = selectStationViewController;
    }


}
