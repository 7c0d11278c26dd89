/*
 * Sends a new zone for a given field id to the server on a background AsyncTask. On success, the
 * returned zone becomes the delegate's selected zone. set() stores fifteen text values and starts
 * the task. doInBackground normalises two numbers and sends every value in the query string.
 * onPostExecute builds a Zone and its FieldPhenology from the reply's ZoneAdded array, then
 * notifies the add-zone controller.
 */
package org.valtebex.avocado.set;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.model.FieldPhenology;
import org.valtebex.avocado.model.Zone;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.AddZoneViewController;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetZone extends AsyncTask<String, Integer, String> {
    AppDelegate appDelegate =AppDelegate.getInstance();

	Context mContext;
	String name;
	String irrigationType;
	String eventStrings;
	String area;
	String numberOfTrees;
	String efficiency;
	String sprayDiameter;
	String pattern;
	String rate;
	String id;
	String waterConservationMode;
	String rootDepth;
	String phase;
	String minutesToPressurize;
	String weeklyReport;

	/**
	 * Call once per instance, because AsyncTask rejects a second execute(). Area and rate must not
	 * be null, because doInBackground calls replace on them.
	 */
	public void set(Context context,String id ,String name, String irrigationType, String eventStrings, String area,
			String numberOfTress, String rate, String efficiency, String sprayDiameter, String pattern, String waterConservationMode, String rootDepth, String phase, String minutesToPressurize, String weeklyReport) {
		mContext = context;
		this.id = id;
		this.name = name;
		this.irrigationType = irrigationType;
		this.eventStrings = eventStrings;
		this.area = area;
		this.numberOfTrees = numberOfTress;
		this.rate = rate;
		this.efficiency = efficiency;
		this.sprayDiameter = sprayDiameter;
		this.pattern = pattern;
		this.waterConservationMode = waterConservationMode;
		this.rootDepth = rootDepth;
		this.phase = phase;
		this.minutesToPressurize = minutesToPressurize;
		this.weeklyReport = weeklyReport;
		this.execute();
	}

	@Override
	protected String doInBackground(String... params) {
		HTTPDataHandler hh = new HTTPDataHandler();
		JSONObject jsonObject = new JSONObject();
		// Decimal commas become dots, e.g. area 2,5 is sent as 2.5. This rewrites the fields
		// themselves, not local copies.
		area = area.replace(",", ".");
		rate = rate.replace(",", ".");
		// Query keys are short server names: st carries irrigationType, dw eventStrings, ef
		// efficiency, wcs waterConservationMode and rt rootDepth.
		String urlString = appDelegate.getDefaultUrl()
				+ "/Set/addZoneAvocado.php?systemid="
				+ encode(id) + "&description=" + encode(name) + "&st=" + encode(irrigationType)
				+ "&dw=" + encode(eventStrings) + "&area=" + encode(area) + "&ntrees="
				+ encode(numberOfTrees) + "&rate=" + encode(rate) + "&ef=" + encode(efficiency)
				+ "&diameter=" + encode(sprayDiameter) + "&pattern=" + encode(pattern)
				+ "&wcs=" + encode(waterConservationMode) + "&rt="
				+ encode(rootDepth) + "&phase=" + encode(phase)  + "&pressurize_minutes=" + encode(minutesToPressurize) 
				+ "&weekly_report=" + encode(weeklyReport)
				;

		return hh.PostHTTPData(urlString, jsonObject, appDelegate.getPostMethod());
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	// Called once the background activity has completed
	protected void onPostExecute(String stream) {
		if (stream != null) {
			try {
				JSONObject json = new JSONObject(stream);
				if (json != null) {
					JSONArray jsonArray = json.getJSONArray("ZoneAdded");
					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject j = jsonArray.getJSONObject(i);
							// A new zone always starts in phase 1 on day 1, with its phase length
							// taken from the fbd duration read below.
							Zone z = new Zone();
							z.setZoneId(j.getInt("zone_id"));
							z.setSystemId(j.getInt("field_id"));
							z.setPhenologicalPhase(1);
							z.setPhaseDay(1);

							FieldPhenology f = new FieldPhenology();
							// Here id is the phenology record id, distinct from zone_id and
							// field_id. Each key must be present as an int, or getInt throws into
							// the catch.
							f.setFieldPhenologyId(j.getInt("id"));
							f.setFbdDuration(j.getInt("fbd_duration"));
							f.setFfDuration(j.getInt("ff_duration"));
							f.setFgDuration(j.getInt("fg_duration"));
							f.setAhDuration(j.getInt("ah_duration"));
							f.setdDuration(j.getInt("d_duration"));

							z.setPhaseDuration(f.getFbdDuration());
							z.setFieldPhenology(f);
							// Each element replaces the selected zone, so if the array holds
							// several, the last one is kept.
							appDelegate.setZoneSelected(z);
						}
					}
					// Every controller callback in this method is guarded against a null
					// controller. An empty ZoneAdded array still reaches zoneSet, with the
					// selected zone unchanged.
					if(AddZoneViewController.getAddZoneViewController() != null )
						AddZoneViewController.getAddZoneViewController().zoneSet();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(AddZoneViewController.getAddZoneViewController() != null )
					AddZoneViewController.getAddZoneViewController().zoneSetFailed();

			}

		} else {
			if(AddZoneViewController.getAddZoneViewController() != null )
				AddZoneViewController.getAddZoneViewController().zoneSetFailed();
		}

	}
}
