/*
 * Downloads the avocado phenology stages from the default server and stores them in AppDelegate
 * for the main activity and the stage-adjustment screen. get launches the task with an empty
 * string that doInBackground never reads. doInBackground performs the GET, and onPostExecute
 * parses the reply on the UI thread. Listeners hear of success only when at least one phase was
 * parsed. A null response or any exception reports failure, but only to the adjust-stages screen.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.avocado.MainActivity;
import org.valtebex.avocado.model.Phenology;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.AdjustStagesViewController;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetPhenologies extends AsyncTask<String, Integer, String> {

    Context mContext;
    ArrayList<Phenology> array;
    AppDelegate appDelegate = AppDelegate.getInstance();

    public void get(Context c) {
        mContext = c;
        this.execute("");
    }


    protected String doInBackground(String... params) {


        String urlString = appDelegate.getDefaultUrl() + "/Get/getAvocadoPhenologies.php"; // URL to call

        // HTTP Get
        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }


    protected void onPostExecute(String stream) {
        if (stream != null) {
            try {
                JSONObject json = new JSONObject(stream);
                if (json != null) {
                    // A missing Phenologies key makes getJSONArray throw JSONException, which
                    // lands in the catch below.
                    JSONArray jsonArray = json.getJSONArray("Phenologies");
                    JSONObject j;

                    if (jsonArray != null) {
                        array = new ArrayList<Phenology>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            j = jsonArray.getJSONObject(i);
                            Phenology phenology = new Phenology();

                            phenology.setPhenologyId(j.getInt("phase_id"));
                            phenology.setDescription(j.getString("description"));
                            phenology.setDurationMax(j.getInt("duration_max"));
                            phenology.setDurationMin(j.getInt("duration_min"));
                            phenology.setDuration(j.getInt("duration"));
                            phenology.setKc(j.getDouble("kc"));
                            // The index records the phase's position in the response, so the first
                            // phase gets 0 and the fifth gets 4.
                            phenology.setIndex(i);
                            array.add(phenology);
                        }
                    }

                    // An empty Phenologies array triggers neither a loaded nor a failed callback,
                    // and it leaves any earlier list in AppDelegate untouched.
                    if (array.size() > 0) {
                        appDelegate.setArrayPhenologies(array);
                        // MainActivity is notified first, then the adjust-stages screen, but the
                        // latter only if it is currently registered.
                        MainActivity.getMainActivity().phenologiesLoaded();
                        AdjustStagesViewController activity = AdjustStagesViewController.getAdjustStagesViewController();

                        if (activity != null)
                            activity.phenologiesLoaded();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                if (AdjustStagesViewController.getAdjustStagesViewController() != null)
                    AdjustStagesViewController.getAdjustStagesViewController().phenologiesLoadingFailed();
            }
        } else {
            if (AdjustStagesViewController.getAdjustStagesViewController() != null)
                AdjustStagesViewController.getAdjustStagesViewController().phenologiesLoadingFailed();
        }
    }
}
