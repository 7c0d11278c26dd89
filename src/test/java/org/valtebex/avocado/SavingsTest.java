/*
 * Tests the savings screen by rebuilding its expected rows from the stub back end's own getSavings
 * reply for system 1 and comparing the two lists. launchWith gives every system an East zone and a
 * West zone, and each zone's upper-cased name heads its group of weekly rows. Switching systems
 * goes through the selection screen, and afterwards the title and the zones must change. A system
 * with no zones ends up with an empty list.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.valtebex.avocado.view_controller.SavingsViewController;
import org.valtebex.avocado.view_controller.SelectSystemSavingsViewController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SavingsTest extends AppTestBase {

    @Test
    public void savingsListEachZonesWeeksWithGallonsAndPercent() throws Exception {
        MainActivity main = launchWith("North", "South");
        menu(main, R.id.action_savings);
        SavingsViewController savings = follow(main, SavingsViewController.class);
        // Ten rows means two zones, each with one header and four weeks, which is what the i % 4
        // grouping below relies on.
        waitFor(() -> rows(savings).size() == 10);
        assertEquals("North", ((TextView) savings.findViewById(R.id.top_bar_text)).getText().toString());
        // The reply is read directly, so the expectation follows whatever weeks the stub returns.
        JSONArray weeks = new JSONObject(call("/Get/getSavings.php?system=1")).getJSONArray("Savings");
        DecimalFormat df = new DecimalFormat("0");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < weeks.length(); i++) {
            JSONObject w = weeks.getJSONObject(i);
            // Every fourth week starts a new zone, so a header goes in first. With eight weeks,
            // headers land at indexes 0 and 5.
            if (i % 4 == 0) {
                expected.add(w.getString("zone_description").toUpperCase(Locale.US));
            }
            double percent = w.getDouble("savings_percentage");
            // The sign is written apart from the magnitude, and DecimalFormat("0") rounds to whole
            // numbers: a percentage of -12.6 with 300.4 gallons becomes "date - 13 % 300 gal".
            expected.add(w.getString("date") + " " + (percent < 0 ? "-" : "+") + " " + df.format(Math.abs(percent))
                    + " % " + df.format(w.getDouble("savings_gallons")) + " gal");
        }
        // This confirms that the grouping assumption actually holds for the stub's data.
        assertEquals(Arrays.asList("NORTH EAST", "NORTH WEST"), Arrays.asList(expected.get(0), expected.get(5)));
        assertEquals(expected, rows(savings));
    }

    @Test
    public void switchingTheSavingsSystemShowsItsNameAndZones() throws Exception {
        MainActivity main = launchWith("North", "South");
        menu(main, R.id.action_savings);
        ActivityController<SavingsViewController> c = start(main, SavingsViewController.class);
        SavingsViewController savings = c.get();
        waitFor(() -> rows(savings).size() == 10);
        menu(savings, R.id.action_switch);
        // Pausing here and resuming after the pick drives the savings screen through the same
        // lifecycle a real return would, and that is what makes it reload.
        c.pause();
        SelectSystemSavingsViewController select = follow(savings, SelectSystemSavingsViewController.class);
        assertEquals(Arrays.asList(string(R.string.systems), "North", "South", "2 " + string(R.string.fields_listed)), rows(select));
        // Row 0 is the "Systems" header, so row 2 is South.
        tapRow(select, 2);
        assertEquals(true, select.isFinishing());
        c.resume();
        waitFor(() -> rows(savings).contains("SOUTH EAST"));
        assertEquals("South", ((TextView) savings.findViewById(R.id.top_bar_text)).getText().toString());
        assertEquals(Arrays.asList("SOUTH EAST", "SOUTH WEST"), Arrays.asList(rows(savings).get(0), rows(savings).get(5)));

        // a system with no zones has no savings: the last system's weeks go
        call("/Set/addFieldAvocado.php?user=" + app.getCurrentUser().getUserId() + "&description=Bare&lat=27.4&lon=-80.4&soil=1&station=3&low_temp=40");
        // The main screen is refreshed so that the app's list of systems includes Bare, the third
        // row on the selection screen.
        refresh(main);
        menu(savings, R.id.action_switch);
        c.pause();
        tapRow(follow(savings, SelectSystemSavingsViewController.class), 3);
        c.resume();
        // The expected list is empty, so the test waits for the progress bar to go away instead of
        // waiting for rows.
        waitFor(() -> savings.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("Bare", ((TextView) savings.findViewById(R.id.top_bar_text)).getText().toString());
        assertEquals(Arrays.asList(), rows(savings));
    }

    /** Each system gets two zones, "<system> East" and "<system> West". */
    private MainActivity launchWith(String... systems) throws Exception {
        int user = registerOnServer(EMAIL, PASSWORD);
        for (String system : systems) {
            int field = new JSONObject(call("/Set/addFieldAvocado.php?user=" + user + "&description=" + system
                    + "&lat=27.4&lon=-80.4&soil=1&station=3&low_temp=40")).getJSONArray("FieldAdded").getJSONObject(0).getInt("field_id");
            for (String zone : new String[]{"East", "West"}) {
                // A "+" in the query decodes to a space, which gives zone names such as "North
                // East".
                call("/Set/addZoneAvocado.php?systemid=" + field + "&description=" + system + "+" + zone
                        + "&st=1&dw=135&rate=22&ef=80&diameter=3&pattern=360&rt=9&pressurize_minutes=2");
            }
        }
        return launchSignedIn(user);
    }
}
