/*
 * Retrieves the avocado resources, each a title and a link, from the general server and hands them
 * to the resources screen. get starts the background GET. onPostExecute parses the Resources
 * array, stores it in AppDelegate when it is not empty and then calls resourcesLoaded. A null
 * response or a parse error calls resourcesLoadingFailed instead.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.avocado.model.Resource;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.ResourcesViewController;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetResources extends AsyncTask<String, Integer, String> {

    Context mContext;
    ArrayList<Resource> array;
    AppDelegate appDelegate = AppDelegate.getInstance();

    public void get(Context c) {
        mContext = c;
        this.execute("");
    }


    protected String doInBackground(String... params) {


        // Uses the general server rather than the default one, and the app query parameter selects
        // this app's resources.
        String urlString = appDelegate.getGeneralUrl() + "/Get/getResources.php?app=avocado";

        // HTTP Get
        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }


    protected void onPostExecute(String stream) {
        if (stream != null) {
            try {
                JSONObject json = new JSONObject(stream);
                if (json != null) {
                    JSONArray jsonArray = json.getJSONArray("Resources");
                    JSONObject j;

                    if (jsonArray != null) {
                        array = new ArrayList<Resource>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            j = jsonArray.getJSONObject(i);
                            Resource resource = new Resource();
                            resource.setResourceId(j.getInt("resource_id"));
                            resource.setName(j.getString("title"));
                            // The response's link field becomes the resource URL, just as title
                            // becomes its name.
                            resource.setUrl(j.getString("link"));
                            array.add(resource);
                        }
                    }

                    // With zero resources the earlier list in AppDelegate is kept, yet the screen
                    // is still told loading finished.
                    if (array.size() > 0) {
                        appDelegate.setArrayResources(array);
                    }

                    ResourcesViewController.getResourcesViewController().resourcesLoaded();


                }


            } catch (Exception e) {
                e.printStackTrace();
                if (ResourcesViewController.getResourcesViewController() != null)
                    ResourcesViewController.getResourcesViewController().resourcesLoadingFailed();
            }
        } else {
            ResourcesViewController.getResourcesViewController().resourcesLoadingFailed();
        }
    }
}
