/*
 * Updates one irrigation zone's settings on the server in the background and reports the result to
 * the edit-zone screen. doInBackground reads fifteen positional arguments into the query string of
 * an update URL and sends an empty JSON body using AppDelegate's put method. onPostExecute maps
 * the reply to zoneEdited or connectionError.
 */
package org.valtebex.avocado.edit;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.EditZoneViewController;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EditZone extends AsyncTask<String,Integer,String> {
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    boolean result;

    public void edit(Context context){
        this.mContext = context;
        this.execute();
    }

    protected String doInBackground(String... urls) {

        HTTPDataHandler hh = new HTTPDataHandler();

        JSONObject json = new JSONObject();

        // Only area and rate are normalised from comma decimals and parsed, e.g. "1,25" becomes
        // 1.25. The description is URL-encoded; the other values are sent as given.
        Double area = Double.parseDouble(urls[4].replace(",","."));

        Double rate = Double.parseDouble(urls[6].replace(",","."));
        // The argument order is fixed: id sent as fieldid, description, irrigation type, events,
        // area, tree count, rate, ef, diameter, pattern, wcs, rd, zone, pressurize minutes and
        // weekly report. Shifting any index sends values under the wrong keys.
        String urlString = appDelegate.getDefaultUrl()+"/Edit/updateZoneAvocado.php?fieldid="+urls[0]+"&description="+encode(urls[1])+

                "&irrigation_type="+urls[2]+"&events="+urls[3]+"&area="+area+
                "&ntrees="+urls[5]+"&rate="+rate+
                "&ef="+urls[7]+"&diameter="+urls[8]+"&pattern="+urls[9]+"&wcs="+urls[10]+"&rd="+urls[11]+"&zone="+urls[12]+"&pressurize_minutes="+urls[13]+"&weekly_report="+urls[14];
        return hh.PostHTTPData(urlString,json, appDelegate.getPutMethod());
    }

    /**
     * Encodes the same way as in EditSystem: a null description is sent as "null" and spaces
     * become "+".
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void onPostExecute(String stream) {
        if(stream!=null){
            try{
                if(stream.contains("-->ZoneUpdated<--")){
                    // Each callback is skipped when the static getter returns no controller
                    // instance, so a reply arriving without a registered screen is dropped
                    // quietly.
                    if(EditZoneViewController.getEditZoneViewController()!=null){
                        EditZoneViewController.getEditZoneViewController().zoneEdited();
                    }

                }else {
                    if(EditZoneViewController.getEditZoneViewController()!=null){
                        EditZoneViewController.getEditZoneViewController().connectionError();
                    }

                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            if(EditZoneViewController.getEditZoneViewController()!=null){
                EditZoneViewController.getEditZoneViewController().connectionError();
            }
        }
    }
}
