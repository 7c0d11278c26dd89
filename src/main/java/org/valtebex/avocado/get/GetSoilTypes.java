/*
 * Fetches the soil types in the order the by-order endpoint returns them and shares them through
 * AppDelegate with the main activity and the add and edit system screens. get starts the task with
 * an empty string that doInBackground never reads, and doInBackground performs the GET.
 * onPostExecute turns each entry into a Soil holding its capacity, wilting point and root depth
 * values. Success is reported only when at least one soil was parsed. Failure goes only to the
 * add-system screen.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.avocado.MainActivity;
import org.valtebex.avocado.model.Soil;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.AddSystemViewController;
import org.valtebex.avocado.view_controller.EditSystemViewController;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetSoilTypes extends AsyncTask<String, Integer, String> {

    Context mContext;
    ArrayList<Soil> array;
    AppDelegate appDelegate = AppDelegate.getInstance();

    public void get(Context c) {
        mContext = c;
        this.execute("");
    }


    protected String doInBackground(String... params) {


        String urlString = appDelegate.getDefaultUrl() + "/Get/getSoilTypesByOrder.php"; // URL to call

        // HTTP Get
        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }


    protected void onPostExecute(String stream) {
        if (stream != null) {
            try {
                JSONObject json = new JSONObject(stream);
                if (json != null) {
                    JSONArray jsonArray = json.getJSONArray("SoilType");
                    JSONObject j;

                    if (jsonArray != null) {
                        array = new ArrayList<Soil>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            j = jsonArray.getJSONObject(i);
                            Soil soil = new Soil();

                            soil.setSoilId(j.getInt("id"));
                            soil.setDescription(j.getString("description"));
                            // The numeric fields are read with getDouble, so whole-number values
                            // in the response are accepted as well.
                            soil.setFieldCapacity(j.getDouble("fc"));
                            soil.setWiltingPoint(j.getDouble("wp"));
                            soil.setMinimumRootDepth(j.getDouble("mind"));
                            soil.setMaximumRootDepth(j.getDouble("maxd"));
                            soil.setDefaultRootDepth(j.getDouble("defd"));
                            // The soil index is the entry's position in the response, so it
                            // follows the server's ordering: the third soil gets 2.
                            soil.setSoilIndex(i);
                            array.add(soil);

                        }
                    }

                    // An empty SoilType array sends no callback at all and keeps any earlier soil
                    // list.
                    if (array.size() > 0) {
                        appDelegate.setArraySoilTypes(array);
                        MainActivity.getMainActivity().soilsLoaded();
                        AddSystemViewController activity = AddSystemViewController.getAddSystemViewController();

                        if (activity != null)
                            activity.soilsLoaded();

                        // The edit screen is notified as well, so whichever system form is
                        // registered learns the soils are ready.
                        if (EditSystemViewController.getEditSystemViewController() != null)
                            EditSystemViewController.getEditSystemViewController().soilsLoaded();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                if (AddSystemViewController.getAddSystemViewController() != null)
                    AddSystemViewController.getAddSystemViewController().soilsLoadingFailed();
            }
        } else {
            if (AddSystemViewController.getAddSystemViewController() != null)
                AddSystemViewController.getAddSystemViewController().soilsLoadingFailed();
        }
    }
}
