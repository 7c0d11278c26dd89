/*
 * Sends a new field record to the server on a background AsyncTask and stores the id the server
 * assigns on the delegate's pending field. doInBackground builds the query from seven positional
 * strings. onPostExecute reads the reply's FieldAdded array on the UI thread, then tells the
 * add-zone controller whether the request succeeded.
 */
package org.valtebex.avocado.set;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.AddZoneViewController;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetSystem extends AsyncTask<String, Integer, String> {
    AppDelegate appDelegate =AppDelegate.getInstance();

	Context mContext;

	public void set(Context context) {
		mContext = context;
		this.execute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		HTTPDataHandler hh = new HTTPDataHandler();
		JSONObject jsonObject = new JSONObject();
		// Commas become dots so decimal-comma input parses, e.g. -33,45 gives -33.45. Non-numeric
		// text throws NumberFormatException.
		Double lat = Double.parseDouble(params[1].replace(",", "."));
		Double lon = Double.parseDouble(params[2].replace(",", "."));
		String urlString = appDelegate.getDefaultUrl()
				+ "/Set/addFieldAvocado.php?description="
				+ encode(params[0]) 
				+ "&lat="+lat
				+ "&lon="+lon 
				+ "&soil="+encode(params[3]) 
				+ "&station="+encode(params[4])
				+ "&user="+encode(params[5])
				+ "&low_temp="+encode(params[6])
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
					JSONArray jsonArray = json.getJSONArray("FieldAdded");
					if (jsonArray != null) {
						// Each element overwrites the field id, so if there are several the last
						// one wins. An empty array leaves the id unchanged but still reports
						// success.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject j = jsonArray.getJSONObject(i);
							appDelegate.getTempNewField().setFieldId(j.getInt("field_id"));
						}
					}

					AddZoneViewController.getAddZoneViewController().systemSet();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (AddZoneViewController.getAddZoneViewController() != null)
					AddZoneViewController.getAddZoneViewController().systemSetFailed();
			}
		} else {
			AddZoneViewController.getAddZoneViewController().systemSetFailed();
		}

	}
}
