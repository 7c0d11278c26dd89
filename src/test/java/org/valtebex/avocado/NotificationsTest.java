/*
 * Exercises the notifications screen under Robolectric and checks how it groups rows into a date
 * header, then each system's name followed by its notifications, then a final row with the count.
 * The first test builds systems on the stub back end and waits for the screen's own load. The
 * second test puts notifications straight into the app and calls the screen's load callback to
 * check how each header is worded. The @Before step must run first, because every expected header
 * is worked out from today's date.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.valtebex.avocado.model.Notification;
import org.valtebex.avocado.view_controller.NotificationsViewController;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NotificationsTest extends AppTestBase {

    /** DateUtils.isToday reads the framework's clock, which Robolectric starts in 1970. */
    @Before
    public void frameworkClockAtNow() {
        // Without this, the framework's "today" and the LocalDate.now() used by header() would
        // fall on different days, and every header would mismatch.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @Test
    public void notificationsAreGroupedByDateAndSystemWithACount() throws Exception {
        int user = registerOnServer(EMAIL, PASSWORD);
        addSystem(user, "North", 100);
        addSystem(user, "South", 0);
        MainActivity main = launchSignedIn(user);
        menu(main, R.id.action_notifications);
        NotificationsViewController notifications = follow(main, NotificationsViewController.class);
        // The screen loads asynchronously, so the rows are read only once at least one has
        // appeared.
        waitFor(() -> rows(notifications).size() > 0);
        List<String> rows = rows(notifications);
        assertEquals(header("TODAY - ", 0), rows.get(0));
        assertEquals("North", rows.get(1));
        // North was added with low_temp 100 and South with 0, and the test expects a cold
        // protection note right under North.
        assertTrue(rows.get(2), rows.get(2).startsWith("All zones Cold protection: a low of "));
        assertTrue(rows.contains("South"));
        // The second to last row comes from the East zone that addSystem gives each system.
        assertTrue(rows.get(rows.size() - 2), rows.get(rows.size() - 2).startsWith("East Weekly schedule: "));
        // The last row counts notifications, not rows, which is why it reads 3 although more rows
        // are listed.
        assertEquals("3 " + string(R.string.notifications_listed), rows.get(rows.size() - 1));
    }

    @Test
    public void dateHeadersSayTodayYesterdayWeekdayOrTheDate() {
        MainActivity main = open(MainActivity.class);
        // This consumes the redirect to sign-in, so that follow() below picks up the notifications
        // screen instead.
        shadowOf(main).getNextStartedActivity(); // the sign-in screen of a new install
        menu(main, R.id.action_notifications);
        NotificationsViewController screen = follow(main, NotificationsViewController.class);
        // The five notes fall on days 0, 0, 1, 5 and 7 ago, so all four header styles appear:
        // today, yesterday, a weekday name and a bare date.
        app.setArrayNotifications(new ArrayList<>(Arrays.asList(note(0, 1, "North", "A"), note(0, 2, "South", "B"),
                note(1, 2, "South", "C"), note(5, 1, "North", "D"), note(7, 1, "North", "E"))));
        screen.notificationsLoaded();
        String fiveDaysAgo = LocalDate.now().minusDays(5).getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
        // Two systems on the same day are separated by an empty row, and each note shows as its
        // zone and then its description, as in "A a".
        assertEquals(Arrays.asList(header("TODAY - ", 0), "North", "A a", "", "South", "B b",
                header("YESTERDAY - ", 1), "South", "C c",
                header(fiveDaysAgo.toUpperCase(Locale.ENGLISH) + " - ", 5), "North", "D d",
                header("", 7), "North", "E e", "5 " + string(R.string.notifications_listed)), rows(screen));
    }

    private static String header(String prefix, int daysAgo) {
        // The header is the prefix followed by the date in the English pattern "MMM dd, yyyy",
        // upper-cased: a three-letter month, a two-digit day and a four-digit year.
        return prefix + LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH))
                .toUpperCase(Locale.ENGLISH);
    }

    private static Notification note(int daysAgo, int system, String systemName, String zone) {
        Notification n = new Notification();
        // The date is written as MM/dd/yyyy, and the description is the lower-cased zone name, so
        // a row can be predicted from the zone alone.
        n.setDate(LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        n.setFather(system);
        n.setFatherName(systemName);
        n.setChildName(zone);
        n.setDescription(zone.toLowerCase(Locale.ENGLISH));
        return n;
    }

    private void addSystem(int user, String name, int lowTemp) throws Exception {
        // The field id comes from the first entry of the reply's FieldAdded array, and it is then
        // used to attach a single zone named East.
        int field = new JSONObject(call("/Set/addFieldAvocado.php?user=" + user + "&description=" + name
                + "&lat=27.4&lon=-80.4&soil=1&station=3&low_temp=" + lowTemp)).getJSONArray("FieldAdded").getJSONObject(0).getInt("field_id");
        call("/Set/addZoneAvocado.php?systemid=" + field
                + "&description=East&st=1&dw=135&rate=22&ef=80&diameter=3&pattern=360&rt=9&pressurize_minutes=2");
    }
}
