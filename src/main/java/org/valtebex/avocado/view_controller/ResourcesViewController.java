/*
 * Shows a list of named links. onCreate starts a fetch through GetResources. When resourcesLoaded
 * is called, the shared resource list in the AppDelegate singleton is turned into rows, each link
 * preceded by a blank spacer row. Tapping a link row hands its URL to whatever app handles
 * ACTION_VIEW. A static field holds the live instance so code without a reference to the activity
 * can reach it; it is set in onCreate and cleared when the user navigates up.
 */
package org.valtebex.avocado.view_controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.get.GetResources;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterResources;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemResources;
import org.valtebex.avocado.model.Resource;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Messages;

public class ResourcesViewController extends AppCompatActivity {



    //Setup logging
    private static final String TAG = ResourcesViewController.class.getSimpleName();
    /**
     * Set in onCreate and reset to null only on up navigation; other exits, such as the back
     * button, leave it pointing at this instance.
     */
    private static ResourcesViewController resourcesViewController;

    // declare variables
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    ListView listView;
    ListAdapterResources adapter;
    ProgressBar progress;
    /**
     * Rows backing the adapter. setupList rebuilds them, and the click listener reads them to map
     * a tapped position back to its row.
     */
    ArrayList<Item> items = new ArrayList<Item>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_resources);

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
        setResourcesViewController(this);

        // set screen titles and actionbar title
        setTitle(mContext.getString(R.string.action_resources));

        //initialize the widgets
        listView = (ListView) findViewById(R.id.listview);
        progress = (ProgressBar) findViewById(R.id.progressBar);

        // populate the list
        getData();

    }



    // ============================================================================================
    // ================================  List Setup  ===========================================
    // ============================================================================================
    public void setupList() {

        // Cleared first so that a repeated call does not append a second copy of every row.
        items.clear();

        for (int i = 0; i < appDelegate.getArrayResources().size(); i++) {
            final Resource c = appDelegate.getArrayResources().get(i);

            // Each resource gives two rows, a blank and then the link, so resource i sits at
            // position 2i+1. With 3 resources the list has 6 rows, with links at 1, 3 and 5.
            items.add(new ListItemBlank());
            items.add(new ListItemResources(c.getName(), c.getUrl(), i));
        }

        adapter = new ListAdapterResources(mContext, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapt, View view, int position, long id) {
                Item i = items.get(position);
                // Blank rows fail this check, so taps on spacers do nothing.
                if (i.isItemResource()) {
                    ListItemResources item = (ListItemResources) i;

                    // An implicit intent carrying the parsed URL lets the system pick the app that
                    // opens it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(item.getUrl()));
                    startActivity(intent);
                }
            }
        });



    }



    // ============================================================================================
    // ================================  Action Bar Setup  ========================================
    // ============================================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the menu is empty; up navigation in the
        // action bar still arrives in onOptionsItemSelected.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes the activity and drops the static reference; any other id goes to
                // the default handling.
                finish();
                setResourcesViewController(null);
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }



    // ============================================================================================
    // ================================  Get Resources Data  ======================================
    // ============================================================================================
    public void getData() {
        // The shared list is replaced with an empty one before the request starts, so entries from
        // an earlier load are gone.
        appDelegate.setArrayResources(new ArrayList<Resource>());
        new GetResources().execute("");
    }


    public void resourcesLoaded() {
        // Both outcomes hide the progress bar; only this one builds the list, while the failure
        // path shows a connection error.
        progress.setVisibility(View.GONE);
        setupList();
    }

    public void resourcesLoadingFailed() {
        progress.setVisibility(View.GONE);
        final Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getConnectionError());
    }


    public static ResourcesViewController getResourcesViewController() {
        return resourcesViewController;
    }

    public static void setResourcesViewController(ResourcesViewController resourcesViewController) {
        ResourcesViewController.resourcesViewController = resourcesViewController;
    }
}
