/*
 * Updates a field's settings on the server in the background and reports the result to the
 * edit-system screen. doInBackground puts every value into the query string of an update URL and
 * sends an empty JSON body using AppDelegate's put method. onPostExecute calls systemEdited when
 * the reply contains the update marker. Otherwise it calls connectionError, including when no
 * reply arrives.
 */
package org.valtebex.avocado.edit;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.EditSystemViewController;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EditSystem extends AsyncTask<String,Integer,String> {
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    boolean result;

    public void edit(Context context){
        this.mContext = context;
        this.execute();
    }

    /**
     * Expects eight arguments in this order: field id, description, latitude, longitude, soil,
     * station, low temperature and update schedule. The description is URL-encoded; apart from
     * the coordinates, the other values are sent exactly as given.
     */
    protected String doInBackground(String... urls) {

        HTTPDataHandler hh = new HTTPDataHandler();

        JSONObject json = new JSONObject();

        // Coordinates may use a comma as the decimal sign, so "-17,25" becomes -17.25 and is
        // appended as "-17.25". Text that still fails to parse throws NumberFormatException before
        // any request is sent.
        Double lat = Double.parseDouble(urls[2].replace(",","."));
        Double lon = Double.parseDouble(urls[3].replace(",","."));
        String urlString = appDelegate.getDefaultUrl()+"/Edit/updateFieldAvocado.php?fieldid="+urls[0]+"&description="+encode(urls[1])+
                "&lat="+lat+"&lon="+lon+"&soil="+urls[4]+"&station="+urls[5]+"&low_temp="+urls[6]+"&update_schedule="+urls[7];
        return hh.PostHTTPData(urlString,json, appDelegate.getPutMethod());
    }

    /**
     * URLEncoder turns spaces into "+" and escapes reserved characters, so "North & East" becomes
     * "North+%26+East". A null value is encoded as the text "null". UTF-8 is always supported, so
     * the catch is not expected to run.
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
                // The marker may appear anywhere in the reply text; its absence is reported the
                // same way as a failed connection.
                if(stream.contains("-->FieldUpdated<--")){
                        EditSystemViewController.getEditSystemViewController().systemEdited();

                }else {
                    EditSystemViewController.getEditSystemViewController().connectionError();
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            EditSystemViewController.getEditSystemViewController().connectionError();
        }
    }
}
