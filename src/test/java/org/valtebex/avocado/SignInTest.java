/*
 * Tests sign-in at launch and reloading of the systems list. A new install opens login, and a
 * saved user whose credentials work goes straight to the main list. A saved id that the server
 * does not accept leads to login, and signing in there loads that account's fields. The refresh
 * test stops the server, points the app at a server returning an HTML page, and finally goes
 * offline, and after each failure a later refresh must still load fresh fields.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valtebex.avocado.stub.BackEnd;
import org.valtebex.avocado.view_controller.LoginViewController;

import java.net.InetSocketAddress;
import java.util.Arrays;

public class SignInTest extends AppTestBase {

    @Test
    public void newInstallOpensLogin() {
        MainActivity main = open(MainActivity.class);
        follow(main, LoginViewController.class);
    }

    @Test
    public void savedUserSignsInAtLaunchAndSystemsLoad() throws Exception {
        MainActivity main = launchSignedIn();
        assertEquals(EMAIL, app.getCurrentUser().getEmail());
        assertTrue(rows(main).contains(string(R.string.tap_plus_button_to_add_field)));
    }

    @Test
    public void savedUserUnknownToServerIsSentToLoginAndSignsInThere() throws Exception {
        // The fresh back end has no account yet, so the saved user id 7 is not recognised there.
        saveSignIn(7, EMAIL, PASSWORD);
        MainActivity main = open(MainActivity.class);
        waitFor(main::isFinishing);
        LoginViewController login = follow(main, LoginViewController.class);

        // The account and a field with no zones are created only now, so that signing in on the
        // login screen is what loads them.
        call("/Set/addFieldAvocado.php?user=" + registerOnServer(EMAIL, PASSWORD) + "&description=Hilltop&lat=27.5&lon=-80.4");
        type(login, 1, EMAIL);
        type(login, 2, PASSWORD);
        menu(login, R.id.action_sign_in);
        waitFor(login::isFinishing);
        MainActivity again = follow(login, MainActivity.class);
        // The main list waits for the phenologies, so the rows are read only after they have
        // loaded.
        waitFor(() -> app.isPhenologiesLoaded());
        assertEquals(Arrays.asList("", "Hilltop 0 zones"), rows(again));
    }

    @Test
    public void refreshReloadsAndStillWorksAfterAFailedLoad() throws Exception {
        MainActivity main = launchSignedIn();
        addFieldOnServer("Hilltop");
        menu(main, R.id.action_refresh);
        waitFor(() -> rows(main).contains("Hilltop 0 zones"));

        server.stop();
        menu(main, R.id.action_refresh);
        waitFor(() -> string(R.string.connection_error).equals(message()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // A new back end starts empty, so the account is registered again, and both base URLs are
        // pointed at the new server.
        server = BackEnd.start();
        app.setDefaultUrl(server.defaultUrl());
        app.setGeneralUrl(server.generalUrl());
        registerOnServer(EMAIL, PASSWORD);
        addFieldOnServer("Riverside");
        menu(main, R.id.action_refresh);
        waitFor(() -> rows(main).contains("Riverside 0 zones"));

        // a server that answers with an error page instead of the data
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 takes any free port. The reply has status 200, so the error must come from the
        // body failing to read as data, not from the status code.
        broken.createContext("/", ex -> {
            byte[] page = "<html>Service unavailable</html>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        broken.start();
        app.setGeneralUrl("http://127.0.0.1:" + broken.getAddress().getPort());
        menu(main, R.id.action_refresh);
        waitFor(() -> string(R.string.connection_error).equals(message()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        broken.stop(0);
        // The app is pointed back at the working server before the next refresh, which must
        // succeed again.
        app.setGeneralUrl(server.generalUrl());
        addFieldOnServer("Lakeside");
        menu(main, R.id.action_refresh);
        waitFor(() -> rows(main).contains("Lakeside 0 zones"));

        offline();
        menu(main, R.id.action_refresh);
        // This is checked without waiting, which means the offline error is shown at once instead
        // of after a request.
        assertEquals(string(R.string.connection_error), message());
    }

    private void addFieldOnServer(String name) {
        call("/Set/addFieldAvocado.php?user=" + app.getCurrentUser().getUserId() + "&description=" + name + "&lat=27.5&lon=-80.4");
    }
}
