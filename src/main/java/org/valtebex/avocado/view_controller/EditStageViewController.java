/*
 * Edits one growth stage, the phenology selected in AppDelegate, for the selected zone: a duration
 * slider and, when that stage is the working phase chosen on the adjust screen, a current-day
 * slider. onCreate maps phenology ids 1 to 5 to one of the five duration fields of the zone's
 * field phenology and picks the starting day, then setupList builds the rows and hands both values
 * to the adapter, which holds the edited values. save copies the adapter values back into the
 * in-memory zone and sets the reload flag so AdjustStagesViewController rebuilds its list in
 * onResume; nothing is sent to the server from here.
 */
package org.valtebex.avocado.view_controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterEditStage;
import org.valtebex.avocado.list_setup.ListItemSlider;
import org.valtebex.avocado.list_setup.ListItemText;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.util.AppDelegate;

public class EditStageViewController extends AppCompatActivity {
	private final static String TAG = "EditStageViewController";
	private static EditStageViewController editStageViewController;
	AppDelegate appDelegate = AppDelegate.getInstance();
	Context mContext;
	ListView listView;
	ListAdapterEditStage adapter;
	ArrayList<Item> items = new ArrayList<Item>();

	Integer day;
	Integer phaseDuration;

	ProgressDialog pg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_edit_stage);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		mContext = this;
		this.editStageViewController = this;

		listView = (ListView) findViewById(R.id.listview);

		TextView topText = (TextView) findViewById(R.id.top_bar_text);
		topText.setText(this.mContext.getResources().getString(R.string.reset_default));

		this.setTitle(appDelegate.getPhenologySelected().getDescription());

		// Ids 1 to 5 select the Fbd, Ff, Fg, Ah and d durations in that order; any other id leaves
		// phaseDuration null.
		switch (appDelegate.getPhenologySelected().getPhenologyId()) {
			case 1:
				phaseDuration = appDelegate.getZoneSelected().getFieldPhenology().getFbdDuration();
				break;
			case 2:
				phaseDuration = appDelegate.getZoneSelected().getFieldPhenology().getFfDuration();
				break;
			case 3:
				phaseDuration = appDelegate.getZoneSelected().getFieldPhenology().getFgDuration();
				break;
			case 4:
				phaseDuration = appDelegate.getZoneSelected().getFieldPhenology().getAhDuration();
				break;
			case 5:
				phaseDuration = appDelegate.getZoneSelected().getFieldPhenology().getdDuration();
				break;
			default: break;
		}

		// Compared with the zone's stored phase, not the working one: with the zone in phase 2 on
		// day 9, editing stage 2 starts at day 9 and editing any other stage starts at day 1.
		if(appDelegate.getZoneSelected().getPhenologicalPhase().equals(appDelegate.getPhenologySelected().getPhenologyId())){
			day = appDelegate.getZoneSelected().getPhaseDay();
		}
		else {
			day = 1;
		}

		setupList();

	}

	/*
	 *	Creates ListView
	 */
	public void setupList() {

		items.clear();


		/*	Duration  */

		items.add(new ListSection(getResources().getString(R.string.duration)));
		// The duration rows pass 0 where the current-day rows below pass 1, which keeps the two
		// sliders apart.
		items.add(new ListItemText("",0,0));
		// Both sliders use the stage's getDurationMax and getDurationMin as bounds; this one
		// starts at the zone's stored duration for the stage.
		items.add(new ListItemSlider(
				appDelegate.getPhenologySelected().getDurationMax(),
				appDelegate.getPhenologySelected().getDurationMin(),
				phaseDuration,
				appDelegate.getPhenologySelected().getPhenologyId(),
				0));

		/*	Current Day */

		//Hide current day section if phase is not the current one
		if(appDelegate.getTempPhenologyPhaseId().equals(appDelegate.getPhenologySelected().getPhenologyId())) {
			items.add(new ListSection(getResources().getString(R.string.current_day)));
			items.add(new ListItemText("",1,1));
			items.add(new ListItemSlider(
					appDelegate.getPhenologySelected().getDurationMax(),
					appDelegate.getPhenologySelected().getDurationMin(),
					day,
					appDelegate.getPhenologySelected().getPhenologyId(),
					1));
		}

		adapter = new ListAdapterEditStage(mContext, items);
		// The adapter keeps the working values; save reads them back with getDuration and getDay,
		// so slider changes live only in the adapter until then.
		adapter.setDuration(phaseDuration);
		adapter.setDay(day);

		listView.setAdapter(adapter);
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
		if (id == R.id.action_save) {
			save();
		}else if (id == android.R.id.home) {
			this.finish();
			this.setEditStageViewController(null);
		}
		else
			action = super.onOptionsItemSelected(item);

		return action;
	}

	/**
	 * Redraws the rows so labels match the values currently held by the adapter.
	 */
	public void valueChanged(View v) {

		adapter.notifyDataSetChanged();
	}

	/**
	 * Resets only the duration to the stage's default from getDuration; the current day is left as
	 * it is.
	 */
	public void defaultValues(View v) {

		phaseDuration = appDelegate.getPhenologySelected().getDuration();
		adapter.setDuration(phaseDuration);
		adapter.notifyDataSetChanged();

	}

	public void save() {

		// Same id-to-field mapping as onCreate, now writing the adapter's duration into the
		// matching field.
		switch (appDelegate.getPhenologySelected().getPhenologyId()) {
			case 1:
				appDelegate.getZoneSelected().getFieldPhenology().setFbdDuration(adapter.getDuration());
				break;
			case 2:
				appDelegate.getZoneSelected().getFieldPhenology().setFfDuration(adapter.getDuration());
				break;
			case 3:
				appDelegate.getZoneSelected().getFieldPhenology().setFgDuration(adapter.getDuration());
				break;
			case 4:
				appDelegate.getZoneSelected().getFieldPhenology().setAhDuration(adapter.getDuration());
				break;
			case 5:
				appDelegate.getZoneSelected().getFieldPhenology().setdDuration(adapter.getDuration());
				break;
			default: break;
		}

		// Phase day and phase duration change only when the edited stage is the working phase; for
		// another stage only its duration field is updated.
		if(appDelegate.getTempPhenologyPhaseId().equals(appDelegate.getPhenologySelected().getPhenologyId())) {
			appDelegate.getZoneSelected().setPhaseDay(adapter.getDay());
			appDelegate.getZoneSelected().setPhaseDuration(adapter.getDuration());
		}

		// Tells AdjustStagesViewController.onResume to rebuild its list with the updated zone
		// values.
		appDelegate.setReloadData(true);
		this.finish();
		this.setEditStageViewController(null);
	}

	public static EditStageViewController getEditStageViewController() {
		return editStageViewController;
	}

	public static void setEditStageViewController(EditStageViewController editStageViewController) {
		EditStageViewController.editStageViewController = editStageViewController;
	}
}
