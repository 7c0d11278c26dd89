/*
 * Loads the weather station list from the general server and stores it in AppDelegate for the main
 * activity. get starts the background GET. onPostExecute turns each entry into a Station with
 * name, coordinates, state and type, then calls stationsLoaded on the main activity. A null
 * response or any parsing exception calls stationsLoadingFailed.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.avocado.MainActivity;
import org.valtebex.avocado.model.Station;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetStations extends AsyncTask<String, Integer, String> {

    Context mContext;
    ArrayList<Station> array;
    AppDelegate appDelegate = AppDelegate.getInstance();

    public void get(Context c) {
        mContext = c;
        this.execute("");
    }


    protected String doInBackground(String... params) {


        // The station list comes from the general server, not the app's default one.
        String urlString = appDelegate.getGeneralUrl() + "/Get/getStations.php"; // URL to call

        // HTTP Get
        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }


    protected void onPostExecute(String stream) {
        if (stream != null) {
            try {
                JSONObject json = new JSONObject(stream);
                if (json != null) {
                    // A missing Stations key throws JSONException, so the failure callback in the
                    // catch runs.
                    JSONArray jsonArray = json.getJSONArray("Stations");
                    JSONObject j;

                    if (jsonArray != null) {
                        array = new ArrayList<Station>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            j = jsonArray.getJSONObject(i);
                            Station station = new Station();

                            station.setStationId(j.getInt("id"));
                            station.setName(j.getString("name"));
                            station.setLatitude(j.getDouble("lat"));
                            station.setLongitude(j.getDouble("lon"));
                            station.setState(j.getString("state"));
                            station.setType(j.getString("type"));
                            // The tag is the station's position in the response, so the first
                            // station gets 0 and the fourth gets 3.
                            station.setTag(i);
                            array.add(station);

                        }
                    }

                    // With no stations the previous list in AppDelegate stays, but stationsLoaded
                    // still runs.
                    if (array.size() > 0) {
                        appDelegate.setArrayStations(array);
                    }

                    MainActivity.getMainActivity().stationsLoaded();
                }


            } catch (Exception e) {
                e.printStackTrace();
                if (MainActivity.getMainActivity() != null)
                    MainActivity.getMainActivity().stationsLoadingFailed();
            }
        } else {
            MainActivity.getMainActivity().stationsLoadingFailed();
        }
    }
}
