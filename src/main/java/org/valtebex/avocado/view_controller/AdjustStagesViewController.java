/*
 * Lets the user pick the selected zone's current growth stage from the list of phenologies and
 * send that choice to the server. onCreate reads the zone's phase and day from the shared
 * AppDelegate, then either builds the list at once or starts GetPhenologies and waits for
 * phenologiesLoaded or phenologiesLoadingFailed. Tapping an option row marks that phase, and
 * tapping its text row opens EditStageViewController, whose save sets the reload flag that
 * onResume checks. save writes the working phase and day into the zone and starts
 * EditZonePhenology, and stageUpdated or stageUpdatedFailed end the save.
 */
package org.valtebex.avocado.view_controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.edit.EditZonePhenology;
import org.valtebex.avocado.get.GetPhenologies;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterAdjustStages;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemText;
import org.valtebex.avocado.list_setup.ListItemTextOption;
import org.valtebex.avocado.model.Phenology;
import org.valtebex.avocado.model.Zone;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Messages;

public class AdjustStagesViewController extends AppCompatActivity {
    private final static String TAG = "AdjustStagesViewControl";
    /**
     * Set in onCreate to the newest instance and handed out by getAdjustStagesViewController, so
     * other classes can reach the running screen.
     */
    private static AdjustStagesViewController adjustStagesViewController;
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    ListView listView;
    ListAdapterAdjustStages adapter;
    ProgressBar progress;
    ArrayList<Item> items = new ArrayList<Item>();

    /**
     * Phenology id currently highlighted in the list, and the phase day shown with it.
     */
    Integer phaseSelected;
    Integer day;

    ProgressDialog pg;
    /**
     * True from save until stageUpdated or stageUpdatedFailed; onOptionsItemSelected checks it so
     * a second save cannot start while one is running.
     */
    boolean savingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_adjust_stage);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setElevation(2.0f);

        mContext = this;
        this.adjustStagesViewController = this;
        progress = (ProgressBar) findViewById(R.id.progressBar);

        TextView topText = (TextView) findViewById(R.id.top_bar_text);
        topText.setText(this.mContext.getResources().getString(R.string.select_growth_stage));

        this.setTitle(getResources().getString(R.string.growth_stages));

        // The list opens with the zone's stored phase and day selected.
        phaseSelected = appDelegate.getZoneSelected().getPhenologicalPhase();
        day = appDelegate.getZoneSelected().getPhaseDay();

        // The working phase id is kept in AppDelegate so EditStageViewController and save read the
        // same choice; seeding it with the stored phase means an untouched save keeps the current
        // phase.
        appDelegate.setTempPhenologyPhaseId(phaseSelected);

        listView = (ListView) findViewById(R.id.listview);

        // Without loaded phenologies the spinner shows and the list stays empty until
        // phenologiesLoaded calls setupList.
        if(!appDelegate.isPhenologiesLoaded()) {
            progress.setVisibility(View.VISIBLE);
            new GetPhenologies().execute("");
        } else {
            this.setupList();
        }

    }

    /*
     *	Creates ListView
     */
    public void setupList() {
        progress.setVisibility(View.INVISIBLE);
        // Each phenology adds three rows (spacer, option, text), so phenology j sits at positions
        // 3j to 3j+2; for j = 1 the option row is at 4 and the text row at 5, and both carry j as
        // their index.
        items.clear();
        for(int j = 0; j < appDelegate.getArrayPhenologies().size(); j++) {

            Phenology p = appDelegate.getArrayPhenologies().get(j);
            items.add(new ListItemBlank());
            items.add(new ListItemTextOption(p.getDescription(), "", p.getPhenologyId(), p.getIndex(),j));
            items.add(new ListItemText("", p.getPhenologyId(), j));
        }
        adapter = new ListAdapterAdjustStages(mContext, items);
        adapter.setPhaseSelected(phaseSelected);
        adapter.setDay(day);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // Positions beyond the item list are ignored.
                if(position < items.size()) {
                    Item i = items.get(position);

                    if(i.isItemOption()) {
                        ListItemTextOption l = (ListItemTextOption)i;
                        phaseSelected = l.getTag();
                        // Day restarts at 1 unless the tapped phase is the zone's stored phase;
                        // with the zone in phase 3 on day 12, tapping phase 3 gives 12 and tapping
                        // phase 2 gives 1.
                        day = 1;

                        if(appDelegate.getZoneSelected().getPhenologicalPhase().equals(l.getTag())){
                            day = appDelegate.getZoneSelected().getPhaseDay();
                        }

                        // The shared working id is updated so that opening EditStageViewController
                        // or saving uses the newly tapped phase.
                        appDelegate.setTempPhenologyPhaseId(phaseSelected);

                        adapter.setDay(day);
                        adapter.setPhaseSelected(phaseSelected);
                        adapter.notifyDataSetChanged();
                    }

                    if(i.isItemText()) {
                        ListItemText l = (ListItemText)i;
                        // The row's index is the phenology's position in the array, which
                        // EditStageViewController reads back through getPhenologySelected.
                        appDelegate.setPhenologySelected(appDelegate.getArrayPhenologies().get(l.getIndex()));

                        Intent intent = new Intent(mContext, EditStageViewController.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean action = true;
        //noinspection SimplifiableIfStatement
        if (!savingData && id == R.id.action_save) {
            save();
        }else if (id == android.R.id.home) {
            this.finish();
        }
        else
            action = super.onOptionsItemSelected(item);

        return action;
    }

    public void save() {

        savingData = true;

        pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
        pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pg.show();

        // The zone object is the one held in AppDelegate, so the changes below are seen by every
        // screen that reads it.
        Zone z = appDelegate.getZoneSelected();
        // The chosen phase and its day are written into the zone before the values are
        // serialized, so the zone holds them whether or not the request succeeds.
        z.setPhenologicalPhase(appDelegate.getTempPhenologyPhaseId());
        z.setPhaseDay(day);
        // Arguments go in a fixed order: field phenology id, the five stage durations, phase,
        // phase day, phase duration, zone id and system id.
        new EditZonePhenology().execute(
                z.getFieldPhenology().getFieldPhenologyId().toString(),
                z.getFieldPhenology().getFbdDuration().toString(),
                z.getFieldPhenology().getFfDuration().toString(),
                z.getFieldPhenology().getFgDuration().toString(),
                z.getFieldPhenology().getAhDuration().toString(),
                z.getFieldPhenology().getdDuration().toString(),
                z.getPhenologicalPhase().toString(),
                z.getPhaseDay().toString(),
                z.getPhaseDuration().toString(),
                z.getZoneId().toString(),
                z.getSystemId().toString()
        );
    }

    /**
     * Success clears the saving flag, closes the spinner, asks an existing ZoneViewController to
     * reload its data and closes this screen.
     */
    public void stageUpdated() {
        savingData = false;
        if(pg!=null)
            pg.dismiss();

        ZoneViewController zone = ZoneViewController.getZoneViewController();
        if(zone!=null)
            zone.getData();

        finish();
    }

    /**
     * On failure the screen stays open so the user can save again; the zone already holds the new
     * phase and day from save.
     */
    public void stageUpdatedFailed() {
        savingData = false;
        if(pg != null)
            pg.dismiss();

        Messages message = new Messages(mContext);
        message.showMessage(mContext, message.getConnectionError());
    }

    /**
     * The loaded flag lives in AppDelegate, so later openings of this screen skip the fetch in
     * onCreate.
     */
    public void phenologiesLoaded() {
        appDelegate.setPhenologiesLoaded(true);
        this.setupList();
    }

    public void phenologiesLoadingFailed() {
        // The list is left empty and only the connection error message is shown.
        progress.setVisibility(View.GONE);

        Messages message = new Messages(mContext);
        message.showMessage(mContext, message.getConnectionError());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is set by EditStageViewController.save; it is cleared first so the rebuild
        // happens once per edit.
        if(appDelegate.isReloadData()) {
            appDelegate.setReloadData(false);

            // Day is read back from the zone because EditStageViewController writes the edited day
            // there when it edits the working phase.
            day = appDelegate.getZoneSelected().getPhaseDay();
            adapter.setDay(day);
            phaseSelected = appDelegate.getTempPhenologyPhaseId();

            items.clear();
            if(adapter != null)
                adapter.clear();
            // setupList rebuilds the rows and creates a new adapter with the refreshed phase and
            // day.
            this.setupList();
        }
    }

    public static AdjustStagesViewController getAdjustStagesViewController() {
        return adjustStagesViewController;
    }

    public static void setAdjustStagesViewController(AdjustStagesViewController adjustStagesViewController) {
        AdjustStagesViewController.adjustStagesViewController = adjustStagesViewController;
    }
}
