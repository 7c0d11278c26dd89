/*
 * Drives the zone screens end to end against the in-memory BackEnd server: listing, adding,
 * viewing, editing and deleting zones, plus input checks and stepper limits. Each test starts from
 * openZones, which registers a user, creates a field with two zones through direct server calls,
 * then launches MainActivity signed in and follows the field row into the zones list. Screens are
 * driven by row positions, menu ids and clicks, and results are read back from copies returned by
 * server.zones() and from the list rows. waitFor covers changes that show up only after the app's
 * server round trip.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valtebex.avocado.stub.BackEnd;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.AddZoneViewController;
import org.valtebex.avocado.view_controller.AdjustStagesViewController;
import org.valtebex.avocado.view_controller.EditZoneViewController;
import org.valtebex.avocado.view_controller.ZoneViewController;
import org.valtebex.avocado.view_controller.ZonesViewController;

import java.util.Arrays;
import java.util.List;

public class ZonesTest extends AppTestBase {

    /**
     * The row texts for the two zones that openZones creates.
     */
    private static final String ZONE_A = "Zone A Solid sprinkler Rate: 0.5 in/hr";
    private static final String ZONE_B = "Zone B Micro sprinkler Rate: 22.0 gal/hr";
    /**
     * Set by openZones and reused to query the server for the field's rain.
     */
    private int user;

    @Test
    public void zonesListShowsNameTypeAndRate() throws Exception {
        ZonesViewController zones = openZones();
        assertEquals("North Grove", zones.getTitle().toString());
        // Each zone row is preceded by a row with no text.
        assertEquals(Arrays.asList("", ZONE_A, "", ZONE_B), rows(zones));
    }

    @Test
    public void addZoneToExistingSystem() throws Exception {
        ZonesViewController zones = openZones();
        menu(zones, R.id.action_add_zone);
        AddZoneViewController add = follow(zones, AddZoneViewController.class);
        tapRow(add, 4); // solid-set sprinkler: the list is rebuilt
        type(add, 1, "New Block");
        tapRow(add, 19); // seasonal, right after typing the name
        row(add, 10).findViewById(R.id.plus_button).performClick(); // efficiency 81
        View days = row(add, 16);
        days.findViewById(R.id.Monday).performClick();
        days.findViewById(R.id.Tuesday).performClick();
        tapRow(add, 22); // weekly report: yes
        menu(add, R.id.action_save);
        waitFor(() -> add.isFinishing());

        // Index 2 is the new zone: openZones made two, and zones() returns them in id order.
        BackEnd.Zone z = server.zones().get(2);
        assertEquals(server.fields().get(0).id, z.field);
        assertEquals("New Block", z.description);
        assertEquals(2, z.irrigationType);
        assertEquals("352", z.events);
        assertEquals(5.0, z.area, 0);
        assertEquals(0.25, z.rate, 0);
        assertEquals(81, z.ef);
        // Seasonal maps to wcm 1, which the server treats as conserving only from November to
        // April.
        assertEquals(1, z.wcm);
        assertEquals("Y", z.weeklyReport);
        // Saving a new zone goes on to the stages screen, and the zones list then reloads with the
        // new rate.
        follow(add, AdjustStagesViewController.class);
        waitFor(() -> rows(zones).contains("New Block Solid sprinkler Rate: 0.25 in/hr"));
    }

    @Test
    public void zoneScreenShowsIrrigationAdvice() throws Exception {
        ZoneViewController zone = openZoneA();
        // Rain depends on the server's day and place, so the expected text reads it from the same
        // call the app makes.
        double rain = new JSONObject(new HTTPDataHandler().GetHTTPData(server.defaultUrl()
                + "/Get/getFieldsAndZonesAvocado.php?userid=" + user))
                .getJSONArray("Fields").getJSONObject(0).getDouble("rain");
        List<String> rows = rows(zone);
        assertEquals("Zone A", zone.getTitle().toString());
        assertEquals("Solid sprinkler Rate: 0.5 in/hr Efficiency: 100 %", rows.get(1));
        // Sand, 1 in roots: 0.06 in cap per event (so max note), 0.06 / 0.5 in/hr = 7.2 min + 2 -> 10.
        assertEquals("Irrigation time: 10 minutes Irrigation amount: 0.06 in/event Accumulated rain: "
                + rain + " in " + string(R.string.max_irrigation_amount) + " "
                + string(R.string.wcm_description) + " Mon Fri", rows.get(3));
        assertTrue(rows.get(5), rows.get(5).startsWith("Day 1 Stage 1 0 60 Stage 2"));
    }

    @Test
    public void editZoneUpdatesTheServer() throws Exception {
        ZoneViewController zone = openZoneA();
        menu(zone, R.id.action_edit_zone);
        EditZoneViewController edit = follow(zone, EditZoneViewController.class);
        type(edit, 1, "Zone A & B");
        tapRow(edit, 18); // normal, right after typing the name
        row(edit, 12).findViewById(R.id.plus_button).performClick(); // root depth 2
        row(edit, 16).findViewById(R.id.Sunday).performClick();
        menu(edit, R.id.action_save);
        waitFor(() -> edit.isFinishing());

        BackEnd.Zone z = server.zones().get(0);
        assertEquals("Zone A & B", z.description);
        // Zone A was created with events "15"; tapping Sunday gives "150".
        assertEquals("150", z.events);
        assertEquals(2, z.rd);
        // Normal maps to wcm 0; the irrigation type stays 2, solid set.
        assertEquals(0, z.wcm);
        assertEquals(2, z.irrigationType);
        waitFor(() -> "Zone A & B".contentEquals(zone.getTitle()));
    }

    @Test
    public void deleteZoneRemovesItAndZonesReload() throws Exception {
        ZoneViewController zone = openZoneA();
        ZonesViewController zones = ZonesViewController.getZonesViewController();
        menu(zone, R.id.action_edit_zone);
        EditZoneViewController edit = follow(zone, EditZoneViewController.class);
        menu(edit, R.id.action_delete);
        // Deletion waits for this confirmation; only the positive button goes on to the server.
        assertEquals(string(R.string.are_you_sure_delete_zone), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> edit.isFinishing());

        assertEquals(1, server.zones().size());
        assertEquals("Zone B", server.zones().get(0).description);
        // The zone's own screen closes as well, since its zone is gone.
        assertTrue(zone.isFinishing());
        waitFor(() -> rows(zones).equals(Arrays.asList("", ZONE_B)));
    }

    @Test
    public void zoneInputChecks() throws Exception {
        ZonesViewController zones = openZones();
        menu(zones, R.id.action_add_zone);
        AddZoneViewController add = follow(zones, AddZoneViewController.class);
        // No sprinkler type is picked here, so these positions are those of the list before it is
        // rebuilt.
        View days = row(add, 20);
        for (int id : new int[]{R.id.Monday, R.id.Wednesday, R.id.Friday}) {
            days.findViewById(id).performClick();
        }
        menu(add, R.id.action_save);
        // The name check runs before the events check.
        assertEquals(string(R.string.type_zone_name), message());
        type(add, 1, "New Block");
        menu(add, R.id.action_save);
        assertEquals(string(R.string.select_irrigation_event), message());

        // The zones list is still open under the add screen, so a row is tapped there directly.
        tapRow(zones, 1);
        ZoneViewController zone = follow(zones, ZoneViewController.class);
        menu(zone, R.id.action_edit_zone);
        EditZoneViewController edit = follow(zone, EditZoneViewController.class);
        type(edit, 1, "");
        menu(edit, R.id.action_save);
        assertEquals(string(R.string.type_zone_name), message());
        type(edit, 1, "Zone A");
        // Zone A's events are "15"; tapping Monday and Friday here is rejected at save.
        days = row(edit, 16);
        days.findViewById(R.id.Monday).performClick();
        days.findViewById(R.id.Friday).performClick();
        menu(edit, R.id.action_save);
        assertEquals(string(R.string.select_irrigation_event), message());
        // Neither rejected form reached the server: there are still two zones, and Zone A keeps
        // "15".
        assertEquals(2, server.zones().size());
        assertEquals("15", server.zones().get(0).events);
    }

    @Test
    public void stepperStopsAtItsLimits() throws Exception {
        ZonesViewController zones = openZones();
        menu(zones, R.id.action_add_zone);
        AddZoneViewController add = follow(zones, AddZoneViewController.class);
        row(add, 16).findViewById(R.id.plus_button).performClick(); // pattern, already at 360
        row(add, 18).findViewById(R.id.minus_button).performClick(); // minutes to pressurize 2 -> 1
        row(add, 18).findViewById(R.id.minus_button).performClick();
        // The pattern stays at 360, and pressurize minutes stop at 1 after two presses.
        assertEquals("360 " + string(R.string.deg), label(add, 16));
        assertEquals("1 " + string(R.string.min), label(add, 18));
    }

    // ---- helpers ----

    /** Signs in with "North Grove" on the server: Zone A (solid set) and Zone B (micro sprinkler). */
    private ZonesViewController openZones() throws Exception {
        // EMAIL and PASSWORD come from AppTestBase.
        user = registerOnServer(EMAIL, PASSWORD);
        String reply = call("/Set/addFieldAvocado.php?description=North+Grove&lat=27.3&lon=-81.4&soil=1&station=5&user="
                + user + "&low_temp=40");
        int field = new JSONObject(reply).getJSONArray("FieldAdded").getJSONObject(0).getInt("field_id");
        // st=2 is solid set with a rate in in/hr, and st=1 below is micro sprinkler in gal/hr,
        // which gives the "Solid" and "Micro" rows.
        call("/Set/addZoneAvocado.php?systemid=" + field + "&description=Zone+A&st=2&dw=15&area=5&rate=0.5&ef=100"
                + "&wcs=2&rt=1&pressurize_minutes=2");
        call("/Set/addZoneAvocado.php?systemid=" + field + "&description=Zone+B&st=1&dw=135&ntrees=2000&rate=22&ef=80"
                + "&diameter=3&pattern=360&wcs=0&rt=9&pressurize_minutes=2");
        MainActivity main = launchSignedIn(user);
        // Row 1 of the main screen is the field just added.
        tapRow(main, 1);
        return follow(main, ZonesViewController.class);
    }

    private ZoneViewController openZoneA() throws Exception {
        ZonesViewController zones = openZones();
        // Row 1 is Zone A, because row 0 has no text.
        tapRow(zones, 1);
        return follow(zones, ZoneViewController.class);
    }

    private static String label(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.main_label)).getText().toString();
    }
}
