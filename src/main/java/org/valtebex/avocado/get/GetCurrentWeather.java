/*
 * Fetches current weather for the forecast field's coordinates in the background, stores it in
 * AppDelegate and notifies the forecast screen. get reads latitude and longitude from
 * AppDelegate.getFieldForecast(), which must be set beforehand, and passes them as the two task
 * arguments. doInBackground sends them to the general URL, and onPostExecute parses the "Forecast"
 * array into a CurrentWeather. A missing reply or a parse error ends in
 * currentWeatherLoadingFailed when a forecast controller exists.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.avocado.model.CurrentWeather;
import org.valtebex.avocado.model.Forecast;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.ForecastViewController;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetCurrentWeather extends AsyncTask<String,Integer,String> {
    AppDelegate appDelegate = AppDelegate.getInstance();
    ArrayList<Forecast> array;
    Context mContext;

    public void get(Context context){
        this.mContext = context;
        this.execute(appDelegate.getFieldForecast().getLatitude()+"", appDelegate.getFieldForecast().getLongitude()+"");
    }

    protected String doInBackground(String... urls) {
        String urlString = appDelegate.getGeneralUrl()+"/Get/getCurrentWeatherNWS.php?latitude="+urls[0]+"&longitude="+urls[1];

        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }

    protected void onPostExecute(String stream) {

        if(stream!=null){
            try{
                JSONObject json = new JSONObject(stream);
                if(json!=null){
                    // org.json's getJSONArray throws when the key is missing or is not an array,
                    // so that case reaches the catch rather than the null check.
                    JSONArray jsonArray = json.getJSONArray("Forecast");
                    if(jsonArray!=null){
                        array = new ArrayList<>();
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject j = jsonArray.getJSONObject(i);
                            CurrentWeather currentWeather = new CurrentWeather();
                            currentWeather.setConditions(j.getString("conditions"));
                            // getInt truncates a fractional value, so a temperature of 71.6 is
                            // stored as 71.
                            currentWeather.setTemp(j.getInt("temp"));
                            currentWeather.setRelHumidity(j.getInt("humidity"));
                            currentWeather.setWindSpeed(j.getDouble("windSpeed"));
                            // Each entry overwrites the stored value, so with three entries the
                            // third wins. An empty array leaves the previous current weather in
                            // place yet still reports success below.
                            appDelegate.setCurrentWeather(currentWeather);
                        }

                    }
                    // The screen is notified only after parsing succeeds. A JSON error gets the
                    // failed callback.
                    ForecastViewController forecastView = ForecastViewController.getForecastViewController();
                    if(forecastView!=null){
                        forecastView.currentWeatherLoaded();
                    }

                }
            }catch(Exception e){
                e.printStackTrace();
                if(ForecastViewController.getForecastViewController()!=null){
                    ForecastViewController.getForecastViewController().currentWeatherLoadingFailed();
                }
            }
        }else{
            if(ForecastViewController.getForecastViewController()!=null){
                ForecastViewController.getForecastViewController().currentWeatherLoadingFailed();
            }
        }
    }
}
