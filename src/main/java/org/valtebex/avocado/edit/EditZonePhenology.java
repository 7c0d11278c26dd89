/*
 * Saves a zone's phenology stage settings on the server in the background and tells the
 * adjust-stages screen whether the save worked. doInBackground places eleven positional arguments
 * straight into the update URL's query string, unencoded. It sends an empty JSON body using
 * AppDelegate's put method. onPostExecute reports stageUpdated on the success marker and
 * stageUpdatedFailed otherwise.
 */
package org.valtebex.avocado.edit;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.AdjustStagesViewController;
import org.json.JSONObject;

public class EditZonePhenology extends AsyncTask<String,Integer,String> {
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;

    public void edit(Context context){
        this.mContext = context;
        this.execute();
    }

    protected String doInBackground(String... urls) {
        HTTPDataHandler hh = new HTTPDataHandler();

        JSONObject json = new JSONObject();
        // The argument order is: phenology record id, the five stage durations, current phase, day
        // within the phase, phase length, zone and field. Values must already be URL-safe because
        // none of them is encoded.
        String urlString = appDelegate.getDefaultUrl()+"/Edit/updateZonePhenology.php?ff_id="+urls[0]+"&fbd_duration="+urls[1]+
                "&ff_duration="+urls[2]+"&fg_duration="+urls[3]+
                "&ah_duration="+urls[4]+"&d_duration="+urls[5]+"&phase="+urls[6]+
                "&phase_day="+urls[7]+"&phase_duration="+urls[8]+
                "&zone="+urls[9]+"&field="+urls[10];
        return hh.PostHTTPData(urlString,json, appDelegate.getPutMethod());
    }

    protected void onPostExecute(String stream) {
        if(stream!=null){
            try{
                if(stream.contains("-->ZonePhenologyUpdated<--")){
                    // Callbacks are skipped whenever the static getter returns null, so no screen
                    // is notified in that case.
                    if(AdjustStagesViewController.getAdjustStagesViewController()!=null){
                        AdjustStagesViewController.getAdjustStagesViewController().stageUpdated();
                    }

                }else {
                    if(AdjustStagesViewController.getAdjustStagesViewController()!=null){
                        AdjustStagesViewController.getAdjustStagesViewController().stageUpdatedFailed();
                    }

                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            if(AdjustStagesViewController.getAdjustStagesViewController()!=null){
                AdjustStagesViewController.getAdjustStagesViewController().stageUpdatedFailed();
            }

        }
    }
}
