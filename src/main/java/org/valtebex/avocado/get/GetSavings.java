/*
 * Loads the water savings records for one field from the default server, sorts them by zone and
 * publishes them through AppDelegate to the savings screen. get must be the entry point, since it
 * stores the field id used in the URL and builds the DescriptionMethods helper that onPostExecute
 * later uses for sorting. onPostExecute parses the Savings array on the UI thread, saves it,
 * replaces it with the zone-ordered copy and calls savingsLoaded. A missing or null Savings entry,
 * a null response or any exception calls savingsLoadingFailed.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.valtebex.avocado.model.Savings;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.DescriptionMethods;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.SavingsViewController;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetSavings extends AsyncTask<String, Integer, String> {

    Context mContext;
    ArrayList<Savings> array;
    AppDelegate appDelegate = AppDelegate.getInstance();
    Integer mFieldId;
    DescriptionMethods descriptionMethods;

    public void get(Context c, Integer fieldId) {
        mContext = c;
        mFieldId = fieldId;
        // The helper needs the context, so it is built here on the calling thread before the task
        // starts.
        descriptionMethods = new DescriptionMethods(mContext);
        this.execute("");
    }


    protected String doInBackground(String... params) {

        String urlString = appDelegate.getDefaultUrl() + "/Get/getSavings.php?system=" + mFieldId; // URL to call

        // HTTP Get
        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }


    protected void onPostExecute(String stream) {
        if (stream != null) {
            try {
                JSONObject json = new JSONObject(stream);
                if (json != null) {

                    // isNull is true both when the key is absent and when it holds JSON null, so
                    // either case reports failure instead of throwing.
                    if (!json.isNull("Savings")) {
                        JSONArray jsonArray = json.getJSONArray("Savings");
                        JSONObject j;

                        if (jsonArray != null) {
                            array = new ArrayList<Savings>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                j = jsonArray.getJSONObject(i);
                                Savings saving = new Savings();

                                saving.setZoneId(j.getInt("zone"));
                                saving.setDate(j.getString("date"));
                                saving.setZoneDescription(j.getString("zone_description"));
                                saving.setInchesIrrigated(j.getDouble("inches_irrigated"));
                                saving.setInchesDefaut(j.getDouble("inches_default"));
                                saving.setArea(j.getInt("area"));
                                saving.setSavingsGallons(j.getDouble("savings_gallons"));
                                saving.setSavingsPercentage(j.getDouble("savings_percentage"));
                                // Logs each record's date under the json tag.
                                Log.d("json", saving.getDate());
                                array.add(saving);
                            }
                        }

                        // There is no size check here, so an empty array replaces the stored
                        // savings with an empty list.
                        if (array != null) {
                            appDelegate.setArraySavings(array);
                        }

                        // Sorting reads back the list just stored and writes the ordered result
                        // over it, so the screen receives records grouped by zone.
                        appDelegate.setArraySavings(descriptionMethods.orderSavingsByZone(appDelegate.getArraySavings()));

                        if (SavingsViewController.getSavingsViewController() != null)
                            SavingsViewController.getSavingsViewController().savingsLoaded();
                    } else {
                        if (SavingsViewController.getSavingsViewController() != null)
                            SavingsViewController.getSavingsViewController().savingsLoadingFailed();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                if (SavingsViewController.getSavingsViewController() != null)
                    SavingsViewController.getSavingsViewController().savingsLoadingFailed();
            }
        } else {
            if (SavingsViewController.getSavingsViewController() != null)
                SavingsViewController.getSavingsViewController().savingsLoadingFailed();
        }
    }
}
