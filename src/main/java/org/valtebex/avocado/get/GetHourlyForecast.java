/*
 * Fetches an hourly forecast for the forecast field's coordinates in the background, stores it in
 * AppDelegate and notifies the forecast screen. get takes latitude and longitude from
 * AppDelegate.getFieldForecast(), which must not be null. doInBackground requests them from the
 * general URL with hours=18, and onPostExecute turns each "HourlyForecast" entry into an
 * HourlyForecast. Both a missing reply and a parse error end in hourlyForecastLoadingFailed when a
 * forecast controller is registered.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.avocado.model.HourlyForecast;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.ForecastViewController;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetHourlyForecast extends AsyncTask<String,Integer,String> {
    AppDelegate appDelegate = AppDelegate.getInstance();
    ArrayList<HourlyForecast> array;
    Context mContext;

    public void get(Context context){
        this.mContext = context;
        // Coordinates become strings by concatenation, so a latitude of 34.05 is sent as "34.05".
        execute(appDelegate.getFieldForecast().getLatitude()+"", appDelegate.getFieldForecast().getLongitude()+"");
    }

    protected String doInBackground(String... urls) {
        String urlString = appDelegate.getGeneralUrl()+"/Get/getHourlyForecastNWS.php?latitude="+urls[0]+"&longitude="+urls[1]+"&hours=18";

        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }

    protected void onPostExecute(String stream) {

        if(stream!=null){
            try{
                JSONObject json = new JSONObject(stream);
                if(json!=null){
                    // The array key here is "HourlyForecast", unlike the "Forecast" key used by
                    // the daily and current weather replies.
                    JSONArray jsonArray = json.getJSONArray("HourlyForecast");
                    if(jsonArray!=null){
                        array = new ArrayList<>();
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject j = jsonArray.getJSONObject(i);
                            HourlyForecast hourlyForecast = new HourlyForecast();
                            // Time is kept as the server's text. Temperature and rain probability
                            // go through getInt, which truncates decimals, so 64.9 becomes 64.
                            hourlyForecast.setTime(j.getString("time"));
                            hourlyForecast.setTemp(j.getInt("temp"));
                            hourlyForecast.setRainProb(j.getInt("precProb"));

                            array.add(hourlyForecast);

                        }

                    }
                    // The list is stored only after every entry has parsed, so an error part way
                    // through keeps the earlier hourly forecast. An empty array stores an empty
                    // list.
                    if(array!=null){
                        appDelegate.setArrayHourlyForecast(array);
                    }
                    ForecastViewController forecastView = ForecastViewController.getForecastViewController();
                    if(forecastView!=null){
                        forecastView.hourlyForecastLoaded();
                    }

                }
            }catch(Exception e){
                e.printStackTrace();
                if(ForecastViewController.getForecastViewController()!=null){
                    ForecastViewController.getForecastViewController().hourlyForecastLoadingFailed();
                }
            }
        }else{
            if(ForecastViewController.getForecastViewController()!=null){
                ForecastViewController.getForecastViewController().hourlyForecastLoadingFailed();
            }
        }
    }
}
