/*
 * Tests the systems (fields) and their zones against the stub back end. This covers the main
 * list's zone counts, adding a system with a map location, station, soil and low temperature and
 * then a first zone, renaming a system, deleting it together with its zones, the input checks on
 * both forms, and fetching soil types when a screen opens before they have loaded. The helpers
 * build an account with two systems, North Grove with two zones and South Grove with one, and sign
 * in as that account. The expected values are read back from the stub's stored fields and zones.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valtebex.avocado.stub.BackEnd;
import org.valtebex.avocado.view_controller.AddSystemViewController;
import org.valtebex.avocado.view_controller.AddZoneViewController;
import org.valtebex.avocado.view_controller.AdjustStagesViewController;
import org.valtebex.avocado.view_controller.EditSystemViewController;
import org.valtebex.avocado.view_controller.SelectLocationViewController;
import org.valtebex.avocado.view_controller.ZonesViewController;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class SystemsTest extends AppTestBase {

    @Test
    public void mainListShowsEachSystemWithItsZoneCount() throws Exception {
        MainActivity main = launchWithTwoSystems();
        // An empty row comes before each system, and a count of one uses the singular "zone".
        assertEquals(Arrays.asList("", "North Grove 2 zones", "", "South Grove 1 zone"), rows(main));
    }

    @Test
    public void addSystemWithLocationAndFirstZone() throws Exception {
        MainActivity main = launchSignedIn();
        menu(main, R.id.action_add_field);
        // A controller is kept so the add screen can be paused and resumed after the map screen
        // returns.
        ActivityController<AddSystemViewController> addC = Robolectric.buildActivity(
                AddSystemViewController.class, shadowOf(main).getNextStartedActivity()).setup();
        AddSystemViewController add = addC.get();
        tapRow(add, 1);
        SelectLocationViewController select = follow(add, SelectLocationViewController.class);
        View map = select.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // A tap in the middle of the map picks that point and closes the map screen.
        touch(map, map.getWidth() / 2f, map.getHeight() / 2f);
        assertTrue(select.isFinishing());
        // The pause and resume let the add screen show the location it received.
        addC.pause().resume();

        List<String> rows = rows(add);
        assertEquals("Lat: 29.63077   Lon: -82.26562", rows.get(1));
        // The nearest station is listed first with its distance, and the row below it is the
        // second nearest, which is the one tapped later and saved as station 4.
        assertEquals("Gainesville Demo 3.5 miles", rows.get(5));
        type(add, 3, "East Block");
        tapRow(add, 6); // Bradenton, the second nearest
        tapRow(add, 13); // Sandy loam
        // One press of the plus button on row 15 produces the low temperature of 41 checked below.
        row(add, 15).findViewById(R.id.plus_button).performClick();
        menu(add, R.id.action_save);

        AddZoneViewController addZone = follow(add, AddZoneViewController.class);
        type(addZone, 1, "Young Trees");
        menu(addZone, R.id.action_save);
        waitFor(() -> addZone.isFinishing());

        // The saved location keeps about six decimals, more than the five shown in the row.
        BackEnd.Field f = server.fields().get(0);
        assertEquals("East Block", f.description);
        assertEquals(29.630771, f.lat, 1e-6);
        assertEquals(-82.265625, f.lon, 1e-6);
        assertEquals(4, f.station);
        assertEquals(4, f.soil);
        assertEquals(41.0, f.lowTemp, 0);
        BackEnd.Zone z = server.zones().get(0);
        assertEquals(f.id, z.field);
        assertEquals("Young Trees", z.description);
        // Saving the first zone also finishes the add screen and opens the stage adjustment for
        // the new zone.
        assertTrue(add.isFinishing());
        follow(addZone, AdjustStagesViewController.class);
        // The main list reloads in the background to show the new system with its one zone.
        waitFor(() -> rows(main).contains("East Block 1 zone"));
    }

    @Test
    public void editSystemRenamesItAndZonesReload() throws Exception {
        MainActivity main = launchWithTwoSystems();
        ZonesViewController zones = openZones(main);
        // opened before the soil types have come: the screen fetches them
        app.setSoilsLoaded(false);
        // Clearing both the flag and the list makes the edit screen start with no soil types
        // loaded.
        app.getArraySoilTypes().clear();
        menu(zones, R.id.action_edit_field);
        EditSystemViewController edit = follow(zones, EditSystemViewController.class);
        waitFor(() -> rows(edit).contains("Sandy loam"));
        // The "&" checks that the name reaches the server as one value, not split into two
        // parameters.
        type(edit, 3, "Hass & Reed Grove");
        tapRow(edit, 13); // Sandy loam
        menu(edit, R.id.action_save);
        waitFor(() -> edit.isFinishing());

        BackEnd.Field f = server.fields().get(0);
        assertEquals("Hass & Reed Grove", f.description);
        assertEquals(4, f.soil);
        // The edit also sets the update-schedule flag to "Y" on the stored field.
        assertEquals("Y", f.updateSchedule);
        // The zones screen title follows the rename once the reload has finished.
        waitFor(() -> "Hass & Reed Grove".contentEquals(zones.getTitle()));
    }

    @Test
    public void deleteSystemRemovesItWithItsZones() throws Exception {
        MainActivity main = launchWithTwoSystems();
        ZonesViewController zones = openZones(main);
        menu(zones, R.id.action_edit_field);
        EditSystemViewController edit = follow(zones, EditSystemViewController.class);
        menu(edit, R.id.action_delete);
        assertEquals(string(R.string.are_you_sure_delete_system), message());
        // Confirming the dialog sends the delete, and the edit screen closes when it is done.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> edit.isFinishing());

        assertEquals(1, server.fields().size());
        assertEquals("South Grove", server.fields().get(0).description);
        // Only South Grove's one zone is left, which shows that North Grove's two zones went with
        // it.
        assertEquals(1, server.zones().size());
        assertTrue(zones.isFinishing());
        waitFor(() -> rows(main).equals(Arrays.asList("", "South Grove 1 zone")));
    }

    @Test
    public void systemInputChecks() throws Exception {
        MainActivity main = launchWithTwoSystems();
        menu(main, R.id.action_add_field);
        AddSystemViewController add = follow(main, AddSystemViewController.class);
        menu(add, R.id.action_save);
        assertEquals(string(R.string.select_location), message());
        // Setting this flag skips the location check, so the name check is reached next.
        app.setLocationSelected(true);
        menu(add, R.id.action_save);
        assertEquals(string(R.string.type_system_name), message());
        // A failed check opens no next screen.
        assertNull(shadowOf(add).getNextStartedActivity());

        ZonesViewController zones = openZones(main);
        menu(zones, R.id.action_edit_field);
        EditSystemViewController edit = follow(zones, EditSystemViewController.class);
        type(edit, 3, "");
        menu(edit, R.id.action_save);
        assertEquals(string(R.string.type_system_name), message());
        assertFalse(edit.isFinishing());
        // A blank name on the edit form leaves the stored systems exactly as they were.
        assertEquals(2, server.fields().size());
        assertEquals("North Grove", server.fields().get(0).description);
    }

    @Test
    public void addSystemOpensBeforeSoilsAreLoadedAndLoadsThem() throws Exception {
        MainActivity main = launchSignedIn();
        app.setSoilsLoaded(false);
        app.getArraySoilTypes().clear();
        menu(main, R.id.action_add_field);
        AddSystemViewController add = follow(main, AddSystemViewController.class);
        waitFor(() -> rows(add).contains("Sandy loam"));
        assertTrue(app.isSoilsLoaded());
        // Once the soil types have loaded, the soil row shows its disclosure indicator.
        assertEquals(View.VISIBLE, row(add, 10).findViewById(R.id.disclosure_indicator).getVisibility());
    }

    // ---- helpers ----

    private MainActivity launchWithTwoSystems() throws Exception {
        // The order matters, because rows and server.fields() are read with North Grove first.
        int user = registerOnServer(EMAIL, PASSWORD);
        int north = addField(user, "North Grove");
        addZone(north, "Zone A");
        addZone(north, "Zone B");
        addZone(addField(user, "South Grove"), "Zone C");
        return launchSignedIn(user);
    }

    private int addField(int user, String name) throws Exception {
        // URLEncoder turns spaces into "+" and "&" into "%26", so multi-word names arrive intact.
        String reply = call("/Set/addFieldAvocado.php?description=" + URLEncoder.encode(name, "UTF-8")
                + "&lat=27.3&lon=-81.4&soil=1&station=5&user=" + user + "&low_temp=40");
        return new JSONObject(reply).getJSONArray("FieldAdded").getJSONObject(0).getInt("field_id");
    }

    private void addZone(int field, String name) throws Exception {
        // The zones here also send ntrees, which the other tests' zone requests leave out.
        call("/Set/addZoneAvocado.php?systemid=" + field + "&description=" + URLEncoder.encode(name, "UTF-8")
                + "&st=1&dw=135&rate=22&ntrees=2000&ef=80&diameter=3&pattern=360&rt=9&pressurize_minutes=2");
    }

    private ZonesViewController openZones(MainActivity main) {
        tapRow(main, 1);
        return follow(main, ZonesViewController.class);
    }

    private static void touch(View view, float x, float y) {
        // Both events use the uptime clock that MotionEvent times are measured against, and the up
        // comes 50 ms after the down at the same point, so the map reads it as a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
