/*
 * Checks the irrigation helpers: how RoundTime words irrigation minutes, the great-circle metres
 * from DistanceMethods, and the add-system screen's list of the four stations nearest a chosen
 * point, with their distances in miles.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.valtebex.avocado.util.DistanceMethods;
import org.valtebex.avocado.util.RoundTime;
import org.valtebex.avocado.view_controller.AddSystemViewController;

import java.util.Arrays;

public class IrrigationRulesTest extends AppTestBase {

    @Test
    public void roundTimeRoundsAndWordsIrrigationTimes() {
        Context c = RuntimeEnvironment.getApplication();
        RoundTime rt = new RoundTime();
        // Each pair is minutes in and wording out. 56 rounds up to 60, "1 hour"; 61 rounds up to
        // 65, "1 hour and 5 minutes"; 121 rounds to 125.
        String[][] cases = {
                {"1", "1 minute"}, {"2.4", "2 minutes"}, {"8", "8 minutes"}, // up to 8: as given
                {"4", "5 minutes"}, {"8.5", "10 minutes"}, {"55", "55 minutes"}, // up to the next 5
                {"56", "1 hour"}, {"60", "1 hour"}, {"61", "1 hour and 5 minutes"},
                {"120", "2 hours"}, {"121", "2 hours and 5 minutes"}};
        for (String[] k : cases) {
            // The input is the assertion message, so a failure names the case.
            assertEquals(k[0], k[1], rt.minutesToHoursMinutes(Double.valueOf(k[0]), c));
        }
    }

    @Test
    public void distFromGivesGreatCircleMetres() {
        DistanceMethods dm = new DistanceMethods();
        assertEquals(0, dm.distFrom(27.3, -81.4, 27.3, -81.4), 1e-9);
        // One degree of longitude on the equator is 6,371,000 m × π/180 ≈ 111194.93 m.
        assertEquals(111194.93, dm.distFrom(0, 0, 0, 1), 0.01);
        assertEquals(498905.38, dm.distFrom(29.65, -82.32, 25.47, -80.48), 0.01);
        // Swapping the two points gives the same distance.
        assertEquals(498905.38, dm.distFrom(25.47, -80.48, 29.65, -82.32), 0.01);
    }

    @Test
    public void addSystemShowsTheFourNearestStationsInMiles() throws Exception {
        MainActivity main = launchSignedIn();
        menu(main, R.id.action_add_field);
        ActivityController<AddSystemViewController> addC = Robolectric.buildActivity(
                AddSystemViewController.class, shadowOf(main).getNextStartedActivity()).setup();
        // These setters leave the state that a map tap on the location screen would, and the pause
        // and resume make the screen read it again.
        app.setNewSystemLatitude(26.9);
        app.setNewSystemLongitude(-81.0);
        app.setLocationSelected(true); // as a map tap on SelectLocation leaves it
        addC.pause().resume();
        // Rows 5 to 8 list the stations nearest first, with distances in miles, and row 9 is the
        // soil type heading.
        assertEquals(Arrays.asList("Lake Placid Demo 34.9 miles", "Immokalee Demo 42.1 miles",
                        "Fort Pierce Demo 52 miles", "Homestead Demo 103.9 miles", string(R.string.soil_type)),
                rows(addC.get()).subList(5, 10));
    }
}
