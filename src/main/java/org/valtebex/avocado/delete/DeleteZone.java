/*
 * Deletes one irrigation zone on the server in the background, then reports the result to the
 * edit-zone screen on the UI thread. doInBackground puts the zone id from its first argument into
 * the query string. It sends an empty JSON body using AppDelegate's delete method. onPostExecute
 * maps the reply to zoneDeleted or connectionError.
 */
package org.valtebex.avocado.delete;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.EditZoneViewController;
import org.json.JSONObject;

public class DeleteZone extends AsyncTask<String,Integer,String> {
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    boolean result;

    public void delete(Context context){
        this.mContext = context;
        this.execute();
    }

    protected String doInBackground(String... urls) {
        String urlString = appDelegate.getDefaultUrl()+"/Delete/deleteZoneAvocado.php?zone="+urls[0];

        HTTPDataHandler hh = new HTTPDataHandler();

        JSONObject json = new JSONObject();
        return hh.PostHTTPData(urlString,json, appDelegate.getDeleteMethod());
    }

    protected void onPostExecute(String stream) {
        if(stream!=null){
            try{
                // Only the presence of this marker substring counts as success; any other reply
                // text is treated like a missing reply and triggers connectionError.
                if(stream.contains("-->ZoneDeleted<--")){
                    EditZoneViewController.getEditZoneViewController().zoneDeleted();
                }else {
                    EditZoneViewController.getEditZoneViewController().connectionError();
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            EditZoneViewController.getEditZoneViewController().connectionError();
        }
    }
}
