/*
 * Shows the terms text as a read-only list. onCreate configures the action bar and title, keeps a
 * static reference to itself and calls setupList. setupList puts a blank spacer row above one
 * large description row holding the terms_text string. The Up button finishes the screen and
 * clears the static reference.
 */
package org.valtebex.avocado.view_controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterTerms;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemLargeDescription;
import org.valtebex.avocado.util.AppDelegate;

/* --------------------------------------------------------------------------
TermsViewController
-------------------------------------------------------------------------- */

public class TermsViewController extends AppCompatActivity {

    private static final String TAG = "TermsViewController";
    Context mContext;
    AppDelegate appDelegate = AppDelegate.getInstance();
    ListView listView;
    ListAdapterTerms adapter;
    ArrayList<Item> items = new ArrayList<Item>();

    /**
     * Set in onCreate and reset to null only when the Up button closes the screen.
     */
    private static TermsViewController activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_terms);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        mContext = this;

        activityInstance = this;



        setTitle(mContext.getString(R.string.action_terms));

        listView = (ListView) findViewById(R.id.listview);

        setupList();


    }


    //--------------------------------------------------------------------------
    public void setupList() {

        // Clearing first lets setupList run again without doubling the rows.
        items.clear();

        items.add(
                new ListItemBlank()
        );

        String termsText = mContext.getResources().getString(R.string.terms_text);

        // The whole terms string goes into this single row, so the list always holds exactly two
        // rows.
        items.add(
                new ListItemLargeDescription(termsText, 0)
        );

        //----------------------------------------------------------------------
        adapter = new ListAdapterTerms(mContext, items);
        // No click listener is attached, so the rows only display text.
        listView.setAdapter(adapter);

    }

    //--------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so only the Up button appears.
        return true;
    }


    //--------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Home is the Up arrow enabled in onCreate; every other id goes to the superclass.
            case android.R.id.home:
                this.finish();
                TermsViewController.setActivityInstance(null);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;

    }


    /**
     * Null until onCreate runs, and again after Up closes the screen.
     */
    public static TermsViewController getActivityInstance() {
        return activityInstance;
    }


    public static void setActivityInstance(TermsViewController instance) {
        TermsViewController.activityInstance = instance;
    }


}
