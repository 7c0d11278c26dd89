/*
 * Deletes one field on the server in the background, then reports the result to the edit-system
 * screen on the UI thread. doInBackground builds the URL from AppDelegate's default URL and the id
 * in its first argument. It sends an empty JSON body using the delete method that AppDelegate
 * supplies. onPostExecute turns the reply into a screen callback.
 */
package org.valtebex.avocado.delete;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.EditSystemViewController;
import org.json.JSONObject;

public class DeleteSystem extends AsyncTask<String,Integer,String> {
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    boolean result;

    public void delete(Context context){
        this.mContext = context;
        this.execute();
    }

    protected String doInBackground(String... urls) {
        String urlString = appDelegate.getDefaultUrl()+"/Delete/deleteFieldAvocado.php?fieldId="+urls[0];

        HTTPDataHandler hh = new HTTPDataHandler();

        JSONObject json = new JSONObject();
        return hh.PostHTTPData(urlString,json, appDelegate.getDeleteMethod());
    }

    protected void onPostExecute(String stream) {
        if(stream!=null){
            try{
                // Success is judged only by this marker appearing anywhere in the reply. Any other
                // text, such as a server error page, counts as a connection error, the same as a
                // missing reply.
                if(stream.contains("-->FieldDeleted<--")){
                    EditSystemViewController.getEditSystemViewController().fieldDeleted();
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
