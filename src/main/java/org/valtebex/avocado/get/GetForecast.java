/*
 * Fetches a multi-day forecast for the forecast field's coordinates in the background, stores it
 * in AppDelegate and notifies the forecast screen. get reads latitude and longitude from
 * AppDelegate.getFieldForecast(), which must not be null, and passes them as the two task
 * arguments. doInBackground requests them from the general URL, and onPostExecute turns each
 * "Forecast" entry into a Forecast. Success calls forecastLoaded, while a missing reply or a parse
 * error calls forecastLoadingFailed, in each case only when a forecast controller is registered.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.avocado.model.Forecast;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.DateMethods;
import org.valtebex.avocado.util.DescriptionMethods;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.ForecastViewController;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetForecast extends AsyncTask<String,Integer,String> {
    AppDelegate appDelegate = AppDelegate.getInstance();
    ArrayList<Forecast> array;
    DescriptionMethods descriptionMethods = new DescriptionMethods();
    DateMethods dateMethods = new DateMethods();
    Context mContext;

    public void get(Context context){
        this.mContext = context;
        this.execute(appDelegate.getFieldForecast().getLatitude()+"", appDelegate.getFieldForecast().getLongitude()+"");
    }

    protected String doInBackground(String... urls) {
        String urlString = appDelegate.getGeneralUrl()+"/Get/getForecastNWS.php?latitude="+urls[0]+"&longitude="+urls[1];

        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }

    protected void onPostExecute(String stream) {

        if(stream!=null){
            try{
                JSONObject json = new JSONObject(stream);
                if(json!=null){
                    JSONArray jsonArray = json.getJSONArray("Forecast");
                    if(jsonArray!=null){
                        array = new ArrayList<>();
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject j = jsonArray.getJSONObject(i);
                            Forecast forecast = new Forecast();

                            // The raw date string is converted by DateMethods.getWeekDay before it
                            // is stored, so the model keeps that result rather than the original
                            // date.
                            String weekDay = dateMethods.getWeekDay(j.getString("date"));
                            forecast.setDate(weekDay);
                            forecast.setTempMax(j.getDouble("maxTemp"));
                            forecast.setTempMin(j.getDouble("minTemp"));
                            forecast.setRelHumidity(j.getInt("humidity"));
                            forecast.setWindSpeed(j.getDouble("windSpeed"));
                            // The reply's precProb value is what gets stored as the rain amount,
                            // truncated to an int by getInt.
                            forecast.setRainAmount(j.getInt("precProb"));

                            array.add(forecast);

                        }

                    }
                    // The stored list is replaced with whatever was parsed; an empty Forecast
                    // array stores an empty list and still reports success.
                    if(array!=null){
                        appDelegate.setArrayForecast(array);
                    }
                    ForecastViewController forecastView = ForecastViewController.getForecastViewController();
                    if(forecastView!=null){
                        forecastView.forecastLoaded();
                    }
                }
            }catch(Exception e){
                // A failure part way through leaves the previously stored forecast untouched,
                // because the new list is only stored after the loop finishes.
                e.printStackTrace();
                if(ForecastViewController.getForecastViewController()!=null){
                    ForecastViewController.getForecastViewController().forecastLoadingFailed();
                }
            }
        }else{
            if(ForecastViewController.getForecastViewController()!=null){
                ForecastViewController.getForecastViewController().forecastLoadingFailed();
            }
        }
    }
}
