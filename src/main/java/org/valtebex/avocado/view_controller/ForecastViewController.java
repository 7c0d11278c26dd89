/*
 * Shows weather for the field held in AppDelegate as one list: current conditions, an 18-hour
 * strip and a five-day table. When a network is up, onResume or the refresh menu calls
 * getCurrentWeather, which starts a chain of fetches. GetCurrentWeather runs first, then
 * currentWeatherLoaded starts GetForecast, forecastLoaded starts GetHourlyForecast, and
 * hourlyForecastLoaded calls setupList, which builds the list from the data stored in AppDelegate.
 * Any failure callback ends the chain with a connection message. A static field holds the latest
 * instance, so code outside the activity can reach these callbacks, and gettingData keeps the
 * refresh menu from starting a second chain while one runs.
 */
package org.valtebex.avocado.view_controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.get.GetCurrentWeather;
import org.valtebex.avocado.get.GetForecast;
import org.valtebex.avocado.get.GetHourlyForecast;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterForecast;
import org.valtebex.avocado.list_setup.ListItemCurrentConditions;
import org.valtebex.avocado.list_setup.ListItemForecast;
import org.valtebex.avocado.list_setup.ListItemHourlyForecast;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.list_setup.ListSectionForecast;
import org.valtebex.avocado.model.CurrentWeather;
import org.valtebex.avocado.model.Forecast;
import org.valtebex.avocado.model.HourlyForecast;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Messages;

public class ForecastViewController extends AppCompatActivity {

    private static final String TAG = ForecastViewController.class.getSimpleName();
    /**
     * Shared application state read here: the field list, the selected field, the fetched weather
     * lists and the flag saying this screen was opened from a result.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context mContext;
    ListView listView;
    ProgressBar progress;
    TextView footerLabel;
    TextView topText;
    /**
     * Backing list for the adapter; getCurrentWeather empties it before a fetch and setupList
     * refills it.
     */
    ArrayList<Item> items = new ArrayList<>();
    /**
     * Written by haveNetworkConnection and read right after each call, so they only reflect the
     * most recent check.
     */
    boolean haveConnectedWifi = false;
    boolean haveConnectedMobile = false;
    ListAdapterForecast adapter;
    /**
     * Set in onCreate to the most recently created instance and returned by
     * getForecastViewController.
     */
    private static ForecastViewController forecastViewController;
    /**
     * True from getCurrentWeather until setupList or a failure callback clears it; only the
     * refresh menu checks it.
     */
    boolean gettingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_forecast);
        // Locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setElevation(2);
        mContext = this;
        // Publishes this instance before any fetch starts, so the static getter returns it once a
        // chain is running.
        forecastViewController = this;
        setTitle(mContext.getString(R.string.action_forecast));
        listView = findViewById(R.id.listview);
        progress = findViewById(R.id.progressBar);
        topText = findViewById(R.id.top_bar_text);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and added as a list footer; setupList later puts the data credit
        // or the not-available text in its label.
        View footerView =  inflater.inflate(R.layout.list_item_text_bottom, null,false);
        footerLabel = footerView.findViewById(R.id.main_label);
        footerLabel.setTextSize(14);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setTypeface(null, Typeface.NORMAL);
        // Added here in onCreate, before setupList first sets an adapter on the list.
        listView.addFooterView(footerView);
    }

    /**
     * Rebuilds items from the stored weather, so a second fetch chain that ends here does not
     * list the sections twice.
     */
    public void setupList(){
        items.clear();
        boolean connection = false;
        // This method and the failure callbacks clear the flag, so the refresh menu starts another
        // fetch only after a fetch chain has ended.
        gettingData = false;
        // Reverses what getCurrentWeather did: hides the spinner and shows the list again.
        progress.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // The header changes only when fields exist and the selected field has a description;
        // otherwise it keeps its previous text.
        if(appDelegate.getArrayFields().size() > 0 && appDelegate.getFieldForecast() != null && appDelegate.getFieldForecast().getDescription() != null){
            topText.setText(appDelegate.getFieldForecast().getDescription());
        }
        // connection becomes true if any one of the three sources holds data, whether or not a
        // network is up.
        if (appDelegate.getCurrentWeather() != null){
            connection = true;
            CurrentWeather c = appDelegate.getCurrentWeather();
            items.add(new ListSection(getResources().getString(R.string.current_conditions)));
            // The int casts truncate, so a temperature of 72.9 shows as 72 followed by the unit
            // string, and humidity 55.7 shows as 55.
            items.add(new ListItemCurrentConditions(((int) c.getTemp()) + getResources().getString(R.string.f), c.getConditions() + "", ((int) c.getRelHumidity()) + " " + getResources().getString(R.string.per), c.getWindSpeed() + " " +  getResources().getString(R.string.mph), 0));
        }
        // Once the list is non-empty it must hold at least 18 entries, because get(0) through
        // get(17) follow; with only 5 entries, get(5) throws IndexOutOfBoundsException.
        if(appDelegate.getArrayHourlyForecast().size() > 0) {
            connection = true;
            items.add(new ListSection(getResources().getString(R.string.next_hours)));
            HourlyForecast fh1 = appDelegate.getArrayHourlyForecast().get(0);
            HourlyForecast fh2 = appDelegate.getArrayHourlyForecast().get(1);
            HourlyForecast fh3 = appDelegate.getArrayHourlyForecast().get(2);
            HourlyForecast fh4 = appDelegate.getArrayHourlyForecast().get(3);
            HourlyForecast fh5 = appDelegate.getArrayHourlyForecast().get(4);
            HourlyForecast fh6 = appDelegate.getArrayHourlyForecast().get(5);
            HourlyForecast fh7 = appDelegate.getArrayHourlyForecast().get(6);
            HourlyForecast fh8 = appDelegate.getArrayHourlyForecast().get(7);
            HourlyForecast fh9 = appDelegate.getArrayHourlyForecast().get(8);
            HourlyForecast fh10 = appDelegate.getArrayHourlyForecast().get(9);
            HourlyForecast fh11 = appDelegate.getArrayHourlyForecast().get(10);
            HourlyForecast fh12 = appDelegate.getArrayHourlyForecast().get(11);
            HourlyForecast fh13 = appDelegate.getArrayHourlyForecast().get(12);
            HourlyForecast fh14 = appDelegate.getArrayHourlyForecast().get(13);
            HourlyForecast fh15 = appDelegate.getArrayHourlyForecast().get(14);
            HourlyForecast fh16 = appDelegate.getArrayHourlyForecast().get(15);
            HourlyForecast fh17 = appDelegate.getArrayHourlyForecast().get(16);
            HourlyForecast fh18 = appDelegate.getArrayHourlyForecast().get(17);

            // Arguments go in three blocks of 18 in hour order: times, then temperatures with the
            // unit suffix, then rain probabilities with the percent suffix. The constructor
            // depends on this order.
            items.add(new ListItemHourlyForecast(
                    fh1.getTime(),fh2.getTime(),fh3.getTime(),fh4.getTime(),fh5.getTime(),fh6.getTime(),fh7.getTime(),fh8.getTime(),fh9.getTime(),fh10.getTime(),fh11.getTime(),fh12.getTime(),fh13.getTime(),fh14.getTime(),fh15.getTime(),fh16.getTime(),fh17.getTime(),fh18.getTime(),
                    fh1.getTemp() + getResources().getString(R.string.f),fh2.getTemp() + getResources().getString(R.string.f),fh3.getTemp() + getResources().getString(R.string.f),fh4.getTemp() + getResources().getString(R.string.f),
                    fh5.getTemp() + getResources().getString(R.string.f),fh6.getTemp() + getResources().getString(R.string.f),fh7.getTemp() + getResources().getString(R.string.f),fh8.getTemp() + getResources().getString(R.string.f),fh9.getTemp() + getResources().getString(R.string.f),fh10.getTemp() + getResources().getString(R.string.f),
                    fh11.getTemp() + getResources().getString(R.string.f),fh12.getTemp() + getResources().getString(R.string.f),fh13.getTemp() + getResources().getString(R.string.f),fh14.getTemp() + getResources().getString(R.string.f),fh15.getTemp() + getResources().getString(R.string.f),fh16.getTemp() + getResources().getString(R.string.f),
                    fh17.getTemp() + getResources().getString(R.string.f),fh18.getTemp() + getResources().getString(R.string.f),
                    fh1.getRainProb() + getResources().getString(R.string.per),fh2.getRainProb() + getResources().getString(R.string.per),fh3.getRainProb() + getResources().getString(R.string.per),fh4.getRainProb() + getResources().getString(R.string.per),
                    fh5.getRainProb() + getResources().getString(R.string.per),fh6.getRainProb() + getResources().getString(R.string.per),fh7.getRainProb() + getResources().getString(R.string.per),fh8.getRainProb() + getResources().getString(R.string.per),fh9.getRainProb() + getResources().getString(R.string.per),fh10.getRainProb() + getResources().getString(R.string.per),
                    fh11.getRainProb() + getResources().getString(R.string.per),fh12.getRainProb() + getResources().getString(R.string.per),fh13.getRainProb() + getResources().getString(R.string.per),fh14.getRainProb() + getResources().getString(R.string.per),fh15.getRainProb() + getResources().getString(R.string.per),fh16.getRainProb() + getResources().getString(R.string.per),
                    fh17.getRainProb() + getResources().getString(R.string.per),fh18.getRainProb() + getResources().getString(R.string.per)));
        }
        // Once non-empty, the daily list must hold at least five entries for get(0) through
        // get(4).
        if(appDelegate.getArrayForecast().size() > 0) {
            connection = true;
            Forecast f1 = appDelegate.getArrayForecast().get(0);
            Forecast f2 = appDelegate.getArrayForecast().get(1);
            Forecast f3 = appDelegate.getArrayForecast().get(2);
            Forecast f4 = appDelegate.getArrayForecast().get(3);
            Forecast f5 = appDelegate.getArrayForecast().get(4);
            items.add(new ListSection(getResources().getString(R.string.next_days)));
            // Header row for the day table, with labels and icons paired in column order: date,
            // max, min, humidity, rain and wind.
            items.add(new ListSectionForecast(getResources().getString(R.string.day), getResources().getString(R.string.f), getResources().getString(R.string.f), getResources().getString(R.string.rh), getResources().getString(R.string.per), getResources().getString(R.string.mph), (R.drawable.date), R.drawable.max, R.drawable.min, R.drawable.cloud, R.drawable.rain, R.drawable.wind));
            // For each of the five days in turn: date, max, min, humidity and rain amount,
            // narrowed from double to float. The five wind speeds come last, as their own block.
            items.add(new ListItemForecast(f1.getDate(), (float) f1.getTempMax(), (float) f1.getTempMin(), (float) f1.getRelHumidity(), (float) f1.getRainAmount(), f2.getDate(), (float) f2.getTempMax(), (float) f2.getTempMin(), (float) f2.getRelHumidity(), (float) f2.getRainAmount(), f3.getDate(), (float) f3.getTempMax(), (float) f3.getTempMin(), (float) f3.getRelHumidity(), (float) f3.getRainAmount(), f4.getDate(), (float) f4.getTempMax(), (float) f4.getTempMin(), (float) f4.getRelHumidity(), (float) f4.getRainAmount(), f5.getDate(), (float) f5.getTempMax(), (float) f5.getTempMin(), (float) f5.getRelHumidity(), (float) f5.getRainAmount(), (float) f1.getWindSpeed(), (float) f2.getWindSpeed(), (float) f3.getWindSpeed(), (float) f4.getWindSpeed(), (float) f5.getWindSpeed()));
        }
        // With data, the footer credits the source; with nothing from any source, the header is
        // hidden and the footer says the forecast is not available.
        if(connection){
            footerLabel.setText(getResources().getString((R.string.data_from_nws)));
        }else{
            topText.setVisibility(View.GONE);
            footerLabel.setText(getResources().getString((R.string.forecast_not_available)));
        }
        // A new adapter is built on each call over the same items list.
        adapter = new ListAdapterForecast(mContext, items);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.forecast, menu);
        // When the screen was opened from a result, the switch action is removed. Going home
        // clears that flag, so the next visit shows the action again.
        if(appDelegate.isForecastFromResult()) {
            menu.removeItem(R.id.action_switch);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only unhandled items go to the superclass; handled ones return true.
        boolean callSuper = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                appDelegate.setForecastFromResult(false);
                finish();
                break;
            case R.id.action_refresh:
                // Its return value is ignored and the two flags it sets are read instead.
                haveNetworkConnection();
                if(!haveConnectedWifi && !haveConnectedMobile){
                    progress.setVisibility(View.GONE);
                    Messages message = new Messages(mContext);
                    message.showMessage(mContext, mContext.getString(R.string.connection_error));
                }else {
                    // Starts a chain only if none is running. A tap while one runs does nothing.
                    if (!gettingData) {
                        getCurrentWeather();
                    }
                }
                break;
            case R.id.action_switch:
                // Opens the system selection screen. When it closes, onResume here runs again and
                // fetches once more.
                Intent intent = new Intent(mContext, SelectSystemForecastViewController.class);
                mContext.startActivity(intent);
                break;
            default:
                callSuper = true;
                break;
        }
        if(callSuper){
            return super.onOptionsItemSelected(item);
        }else{
            return true;
        }
    }

    public void getCurrentWeather(){
        // The flag is set first, then the list is emptied and hidden and the spinner shown, so the
        // screen is in its loading state before any fetch starts.
        gettingData = true;
        items.clear();
        listView.setVisibility(View.INVISIBLE);
        if(adapter!=null) {
            adapter.clear();
        }
        progress.setVisibility(View.VISIBLE);
        // With no selected field there are no coordinates, so setupList runs at once on whatever
        // AppDelegate already holds and clears the flag.
        if (appDelegate.getFieldForecast() != null) {
            GetCurrentWeather getCurrentWeather = new GetCurrentWeather();
            // Latitude and longitude are passed as strings, in that order.
            getCurrentWeather.execute(appDelegate.getFieldForecast().getLatitude()+"", appDelegate.getFieldForecast().getLongitude()+"");
        } else {
            setupList();
        }
    }

    /**
     * Reads getFieldForecast without a null check. In this class it is only reached through a
     * chain that getCurrentWeather started with a non-null field.
     */
    public void getForecast(){
        GetForecast getForecast = new GetForecast();
        getForecast.execute(appDelegate.getFieldForecast().getLatitude() + "", appDelegate.getFieldForecast().getLongitude() + "");
    }

    public void getHourlyForecast(){
        GetHourlyForecast getForecastHourly = new GetHourlyForecast();
        getForecastHourly.execute(appDelegate.getFieldForecast().getLatitude()+"", appDelegate.getFieldForecast().getLongitude()+"");
    }

    /**
     * Each success callback starts the next step: current weather, then daily forecast, then
     * hourly forecast, then the list.
     */
    public void currentWeatherLoaded(){
        getForecast();
    };

    /**
     * The failure callbacks stop the chain and clear gettingData, so a refresh can start a new
     * one.
     */
    public void currentWeatherLoadingFailed(){
        gettingData = false;
        progress.setVisibility(View.GONE);
        Messages message = new Messages(mContext);
        message.showMessage(mContext, message.getConnectionError());
    };

    public void forecastLoaded(){
        getHourlyForecast();
    };

    public void forecastLoadingFailed(){
        gettingData = false;
        progress.setVisibility(View.GONE);
        Messages message = new Messages(mContext);
        message.showMessage(mContext, message.getConnectionError());
    };

    public void hourlyForecastLoaded(){
        // The spinner is hidden here and again in setupList; both only hide it.
        progress.setVisibility(View.GONE);
        setupList();
    };

    public void hourlyForecastLoadingFailed(){
        gettingData = false;
        progress.setVisibility(View.GONE);
        Messages message = new Messages(mContext);
        message.showMessage(mContext, message.getConnectionError());
    };

    private boolean haveNetworkConnection() {
        // Both flags are reset before the scan, so a network that dropped since the last check is
        // not still counted.
        haveConnectedWifi = false;
        haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            // Networks are matched by type name, ignoring case, and a type counts only when it is
            // connected. Any other type leaves both flags false.
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected()) {
                    haveConnectedWifi = true;
                }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected()) {
                    haveConnectedMobile = true;
                }
        }
        // True if at least one of Wi-Fi or mobile is connected.
        return haveConnectedWifi || haveConnectedMobile;
    }

    @Override
    protected void onResume() {
        // Runs on each return to this screen, so a full fetch chain starts every time, for
        // whatever field AppDelegate holds then. gettingData is not checked here.
        haveNetworkConnection();
        if(!haveConnectedWifi && !haveConnectedMobile){
            progress.setVisibility(View.GONE);
            // With no network, no fetch starts; the header shows the not-available text and the
            // list keeps whatever it last had.
            topText.setText(mContext.getString(R.string.forecast_not_available));
            Messages message = new Messages(mContext);
            message.showMessage(mContext, mContext.getString(R.string.connection_error));
        }else{
            if(appDelegate.getArrayFields().size() > 0 && appDelegate.getFieldForecast() != null && appDelegate.getFieldForecast().getDescription() != null){
                topText.setText(appDelegate.getFieldForecast().getDescription());
            }
            getCurrentWeather();
        }
        super.onResume();
    }

    /**
     * Returns null until some instance has run onCreate. After that it returns the latest one,
     * even if that activity has finished.
     */
    public static ForecastViewController getForecastViewController() {
        return forecastViewController;
    }

    /**
     * Replaces the stored instance; passing null clears it.
     */
    public static void setForecastViewController(ForecastViewController forecastViewController) {
        ForecastViewController.forecastViewController = forecastViewController;
    }
}
