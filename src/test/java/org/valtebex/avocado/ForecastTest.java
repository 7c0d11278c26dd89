/*
 * Robolectric tests of the forecast screen and of how the app picks its forecast and savings
 * systems. launchWith registers an account, adds one system with one zone for each name, each 2°
 * further north, and launches signed in. The forecast tests then compare the screen's rows with
 * what the back end returns when asked directly for the same latitude through nws. cell reads
 * numbered text views inside a row by resource name. Hourly weather changes on the hour, so those
 * tests first wait past an hour change that is about to happen.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valtebex.avocado.model.Field;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.ForecastViewController;
import org.valtebex.avocado.view_controller.SelectSystemForecastViewController;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

public class ForecastTest extends AppTestBase {

    @Test
    public void forecastShowsTheBackEndsWeatherForTheSystem() throws Exception {
        awayFromHourChange();
        MainActivity main = launchWith("North", "South");
        menu(main, R.id.action_forecast);
        ActivityController<ForecastViewController> c = start(main, ForecastViewController.class);
        ForecastViewController forecast = c.get();
        // Resuming before the first fetch ends starts a second fetch, so the wait below needs two
        // hourly requests and an idle AsyncTask pool before it reads the rows.
        c.pause().resume(); // back before the first fetch has ended: a second one runs
        waitFor(() -> server.requests().stream().filter(r -> r.contains("getHourlyForecastNWS")).count() == 2
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        // Of the eight rows, row 1 is the current weather, row 3 the hourly strip, row 6 the daily
        // strip and row 7 the data source.
        waitFor(() -> rows(forecast).size() == 8);
        assertEquals("North", ((TextView) forecast.findViewById(R.id.top_bar_text)).getText().toString());
        List<String> rows = rows(forecast);
        assertEquals(string(R.string.data_from_nws), rows.get(7));
        String f = string(R.string.f);
        JSONObject now = nws("getCurrentWeatherNWS", "Forecast", 27.4).getJSONObject(0);
        // With temp 75, humidity 60 and wind 5.0 the row reads 75 plus the f string, the
        // conditions, then "60 % 5.0 mph"; getDouble keeps the ".0".
        assertEquals(now.getInt("temp") + f + " " + now.getString("conditions") + " " + now.getInt("humidity")
                + " % " + now.getDouble("windSpeed") + " mph", rows.get(1));
        // 27.4 is the latitude of the first system, North.
        JSONArray hours = nws("getHourlyForecastNWS", "HourlyForecast", 27.4);
        View hourly = row(forecast, 3);
        List<String> shown = new ArrayList<>(), expected = new ArrayList<>();
        // Cells are numbered from 1 while the JSON array starts at 0, so cell n shows hour n-1,
        // across 18 hours.
        for (int n = 1; n <= 18; n++) {
            JSONObject h = hours.getJSONObject(n - 1);
            shown.add(cell(hourly, "time", n) + " " + cell(hourly, "temp", n) + " " + cell(hourly, "rain", n));
            expected.add(h.getString("time") + " " + h.getInt("temp") + f + " " + h.getInt("precProb") + "%");
        }
        assertEquals(expected, shown);
        JSONArray days = nws("getForecastNWS", "Forecast", 27.4);
        View daily = row(forecast, 6);
        DecimalFormat df = new DecimalFormat("0");
        shown.clear();
        expected.clear();
        for (int n = 1; n <= 5; n++) {
            JSONObject d = days.getJSONObject(n - 1);
            shown.add(cell(daily, "date", n) + " " + cell(daily, "max", n) + " " + cell(daily, "min", n) + " "
                    + cell(daily, "rh", n) + " " + cell(daily, "rain", n) + " " + cell(daily, "wind", n));
            // The yyyy-MM-dd date becomes a US short weekday, so a Monday reads "Mon".
            expected.add(new SimpleDateFormat("E", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd").parse(d.getString("date")))
                    + " " + df.format((float) d.getDouble("maxTemp")) + " " + df.format((float) d.getDouble("minTemp"))
                    + " " + d.getInt("humidity") + " " + d.getInt("precProb") + " " + df.format((float) d.getDouble("windSpeed")));
        }
        assertEquals(expected, shown);
    }

    @Test
    public void switchingTheForecastSystemShowsItAndSurvivesARefresh() throws Exception {
        awayFromHourChange();
        MainActivity main = launchWith("North", "South");
        menu(main, R.id.action_forecast);
        ActivityController<ForecastViewController> c = start(main, ForecastViewController.class);
        ForecastViewController forecast = c.get();
        waitFor(() -> rows(forecast).size() == 8);
        menu(forecast, R.id.action_switch);
        // Pausing before the select screen opens means that the resume below reloads the forecast
        // for the new choice.
        c.pause();
        SelectSystemForecastViewController select = follow(forecast, SelectSystemForecastViewController.class);
        // The list is a heading, the systems in order, then a count line, so row 2 is South.
        assertEquals(Arrays.asList(string(R.string.systems), "North", "South", "2 " + string(R.string.fields_listed)), rows(select));
        tapRow(select, 2);
        // The select screen closes itself once a system is tapped.
        assertEquals(true, select.isFinishing());
        c.resume();
        waitFor(() -> rows(forecast).size() == 8);
        assertEquals("South", ((TextView) forecast.findViewById(R.id.top_bar_text)).getText().toString());
        // South is the second system, at 27.4 + 2 = 29.4.
        JSONObject now = nws("getCurrentWeatherNWS", "Forecast", 29.4).getJSONObject(0);
        // With n 0, cell uses the bare id main_label.
        assertEquals(now.getInt("temp") + string(R.string.f), cell(row(forecast, 1), "main_label", 0));
        // The choice is saved under system_forecast as South's id, 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("system_forecast", 0));
        refresh(main);
        // After a refresh the loaded fields still resolve to the saved choice.
        assertEquals("South", app.getFieldForecast().getDescription());
        assertEquals(2, (int) app.getSystemForecastId());

        // a failed fetch leaves the refresh working
        String general = app.getGeneralUrl();
        // A missing path makes the next refresh fail with connection_error; once the URL is
        // restored, a refresh must bring back all eight rows.
        app.setGeneralUrl(general + "/missing");
        menu(forecast, R.id.action_refresh);
        waitFor(() -> string(R.string.connection_error).equals(message()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        app.setGeneralUrl(general);
        menu(forecast, R.id.action_refresh);
        waitFor(() -> rows(forecast).size() == 8);
    }

    @Test
    public void getFieldsChoosesTheForecastAndSavingsSystems() throws Exception {
        MainActivity main = launchWith("North", "South");
        // nothing stored: the first field, and its id is stored
        assertEquals("North", app.getFieldForecast().getDescription());
        // Each test gets a fresh back end, so the two systems get ids 1 and 2.
        assertEquals(1, (int) app.getSystemForecastId());
        assertEquals("North", app.getFieldSelectedSavings().getDescription());
        app.setSystemForecastId(2);
        Field savings = app.getArrayFields().get(1);
        app.setFieldSelectedSavings(savings);
        refresh(main);
        assertEquals("South", app.getFieldForecast().getDescription());
        // A refresh swaps in the reloaded Field of the same system: it is not the old object but
        // the one at index 1 of the new list.
        assertNotSame(savings, app.getFieldSelectedSavings());
        assertSame(app.getArrayFields().get(1), app.getFieldSelectedSavings());
        // a stored id that matches no field: the first field, the id kept
        app.setSystemForecastId(99);
        refresh(main);
        assertSame(app.getArrayFields().get(0), app.getFieldForecast());
        assertEquals(99, (int) app.getSystemForecastId());
        assertEquals("South", app.getFieldSelectedSavings().getDescription());
    }

    /** Each system lies 2° further north than the one before, from 27.4° N. */
    private MainActivity launchWith(String... systems) throws Exception {
        int user = registerOnServer(EMAIL, PASSWORD);
        for (int i = 0; i < systems.length; i++) {
            // For i = 1 the latitude is 27.4 + 2 = 29.4; the longitude stays -80.4, the one nws
            // asks for.
            JSONObject field = new JSONObject(call("/Set/addFieldAvocado.php?user=" + user + "&description=" + systems[i]
                    + "&lat=" + (27.4 + 2 * i) + "&lon=-80.4&soil=1&station=3&low_temp=40"));
            // The new system's id comes from the first entry of the FieldAdded array, and one zone
            // is added to that system.
            call("/Set/addZoneAvocado.php?systemid=" + field.getJSONArray("FieldAdded").getJSONObject(0).getInt("field_id")
                    + "&description=East&st=1&dw=135&rate=22&ef=80&diameter=3&pattern=360&rt=9&pressurize_minutes=2");
        }
        return launchSignedIn(user);
    }

    private JSONArray nws(String call, String key, double lat) throws Exception {
        // Asks the back end directly for the data the screen shows, at the given latitude and the
        // systems' longitude.
        return new JSONObject(new HTTPDataHandler().GetHTTPData(server.generalUrl() + "/Get/" + call
                + ".php?latitude=" + lat + "&longitude=-80.4")).getJSONArray(key);
    }

    private static String cell(View row, String id, int n) {
        // getIdentifier finds an id by name, so "temp" with n 3 gives R.id.temp3; with n 0 the
        // bare name is used.
        int res = row.getResources().getIdentifier(id + (n > 0 ? n : ""), "id", row.getContext().getPackageName());
        return ((TextView) row.findViewById(res)).getText().toString();
    }

    /** The weather moves with the hour: keep the screen and the check in the same one. */
    private static void awayFromHourChange() throws InterruptedException {
        LocalTime t = LocalTime.now();
        // From minute 59, second 40 on, it sleeps into the next hour: at 59:45 it sleeps 61 - 45 =
        // 16 s and wakes at 00:01.
        if (t.getMinute() == 59 && t.getSecond() >= 40) {
            Thread.sleep((61 - t.getSecond()) * 1000L);
        }
    }
}
