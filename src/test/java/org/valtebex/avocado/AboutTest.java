/*
 * Robolectric tests of the About screen. Each test opens MainActivity, drops the sign-in screen it
 * starts, picks the About menu item, taps list rows at fixed positions and checks what each tap
 * starts: a web page, the resource list fetched from the back end, the terms text, or an email.
 * The positions are hard-coded, so reordering the About list breaks these tests.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.MailTo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.AboutViewController;
import org.valtebex.avocado.view_controller.ContactViewController;
import org.valtebex.avocado.view_controller.ResourcesViewController;
import org.valtebex.avocado.view_controller.TermsViewController;

import java.util.ArrayList;
import java.util.List;

public class AboutTest extends AppTestBase {

    @Test
    public void eachLogoRowOpensItsPartnersWebsite() {
        AboutViewController about = about();
        // Each entry holds the row position, the string the row's text must start with, and the
        // URL its ACTION_VIEW intent must carry.
        int[][] links = {{2, R.string.smartirrigation_apps_website, R.string.smartirrigation_apps_url},
                {4, R.string.valtebex, R.string.valtebex_url}, {5, R.string.uf, R.string.ifas_url},
                {6, R.string.uga, R.string.ungeorgia_url}, {7, R.string.usda, R.string.usda_url},
                {8, R.string.nifa, R.string.nifa_url}, {10, R.string.nws, R.string.nws_url},
                {11, R.string.fawn, R.string.fawn_url}, {12, R.string.aemn, R.string.aemn_url},
                {14, R.string.austn, R.string.austn_url}};
        List<String> rows = rows(about);
        for (int[] link : links) {
            // The row's own text is the assertion message, so a failure shows what the row really
            // holds.
            assertTrue(rows.get(link[0]), rows.get(link[0]).startsWith(string(link[1])));
            tapRow(about, link[0]);
            // getNextStartedActivity removes the intent it returns, so each tap's intent is used
            // up before the next tap.
            Intent web = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(string(link[2]), web.getDataString());
        }
        tapRow(about, 9);
        // Null here means that tapping row 9 started nothing.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void resourcesListTheBackEndsResourcesAndOpenTheirLinks() throws Exception {
        AboutViewController about = about();
        assertEquals(string(R.string.development_resources), rows(about).get(16));
        tapRow(about, 16);
        ResourcesViewController resources = follow(about, ResourcesViewController.class);
        // The resources load in the background, so the test waits for the first rows before it
        // reads the list.
        waitFor(() -> rows(resources).size() > 0);
        // The expected titles come from asking the back end directly, so the test follows whatever
        // resources the server returns.
        JSONArray served = new JSONObject(new HTTPDataHandler().GetHTTPData(server.generalUrl()
                + "/Get/getResources.php?app=avocado")).getJSONArray("Resources");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < served.length(); i++) {
            // Each resource takes two rows, an empty one and then its title, so resource i's title
            // sits at row 2i+1; resource 1 is at row 3.
            expected.add("");
            expected.add(served.getJSONObject(i).getString("title"));
        }
        assertEquals(expected, rows(resources));
        tapRow(resources, 3);
        Intent web = shadowOf(resources).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Row 3 is resource 1, so its link must be the intent's data.
        assertEquals(served.getJSONObject(1).getString("link"), web.getDataString());
    }

    @Test
    public void termsShowTheTermsText() {
        AboutViewController about = about();
        assertEquals(string(R.string.terms_of_use), rows(about).get(18));
        tapRow(about, 18);
        TermsViewController terms = follow(about, TermsViewController.class);
        // contains rather than equals, because the terms screen has rows besides the text.
        assertTrue(rows(terms).contains(string(R.string.terms_text)));
    }

    @Test
    public void tappingTheContactWritesAnEmailWithTheSubject() {
        AboutViewController about = about();
        assertEquals(string(R.string.contact), rows(about).get(20));
        tapRow(about, 20);
        ContactViewController contact = follow(about, ContactViewController.class);
        tapRow(contact, 1);
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // MailTo.parse splits the mailto: address into its recipient and subject.
        MailTo to = MailTo.parse(mail.getDataString());
        assertEquals(string(R.string.contact_email_one), to.getTo());
        assertEquals("Smartirrigation Avocado", to.getSubject());
    }

    private static AboutViewController about() {
        MainActivity main = open(MainActivity.class);
        // A new install has no saved user, so MainActivity starts sign-in first; taking that
        // intent off the queue leaves the About intent next for follow.
        shadowOf(main).getNextStartedActivity(); // the sign-in screen of a new install
        menu(main, R.id.action_about);
        return follow(main, AboutViewController.class);
    }
}
