/*
 * Tests of the sign-in screen against the back end. Signing in saves the id, the email and the MD5
 * of the password in the default preferences and goes back to the main screen. Bad input shows a
 * dialog, with the checks made in a fixed order. The forgot-password dialog asks the back end to
 * send a reset email. openLogin opens MainActivity, which starts sign-in on a new install, and
 * keeps it so that a test can read its list afterwards.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valtebex.avocado.util.Md5Encrypt;
import org.valtebex.avocado.view_controller.LoginViewController;

public class LoginTest extends AppTestBase {
    /**
     * Set by openLogin, so that the main screen's list can be checked after signing in.
     */
    private MainActivity main;

    @Test
    public void signsInWithEmailAndPassword() throws Exception {
        // The back end's id for the new account, which must later match the stored id.
        int id = registerOnServer(EMAIL, PASSWORD);
        LoginViewController login = openLogin();
        // Rows 1 and 2 are the email and password inputs.
        type(login, 1, EMAIL);
        type(login, 2, PASSWORD);
        menu(login, R.id.action_sign_in);
        // Sign-in runs in the background; the screen finishing means it worked.
        waitFor(login::isFinishing);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(id, prefs.getInt("user_id", 0));
        assertEquals(EMAIL, prefs.getString("user_email", ""));
        assertEquals(new Md5Encrypt().md5(PASSWORD), prefs.getString("user_password", ""));
        assertEquals(id, (int) app.getCurrentUser().getUserId());
        // A new account has no systems, so the main list shows the hint to add one.
        waitFor(() -> rows(main).contains(string(R.string.tap_plus_button_to_add_field)));
        // the password goes in the request's body, never in its address
        for (String request : server.requests()) {
            assertFalse(request, request.contains("getUser") && request.contains("password"));
        }
    }

    @Test
    public void signInChecksInputInOrder() throws Exception {
        registerOnServer(EMAIL, PASSWORD);
        LoginViewController login = openLogin();
        Object[][] cases = {
                {"a@b.", "abc", R.string.type_valid_email},
                {"ana ruiz@example.org", PASSWORD, R.string.type_valid_email},
                {"grower@exampleorg", PASSWORD, R.string.type_valid_email},
                {"grower.example.org", PASSWORD, R.string.type_valid_email},
                {"a@b.c", "abc", R.string.type_valid_password}};
        for (Object[] c : cases) {
            type(login, 1, (String) c[0]);
            type(login, 2, (String) c[1]);
            menu(login, R.id.action_sign_in);
            // These checks run before any request, so no wait is needed; shownMessage also closes
            // the dialog for the next case.
            assertEquals(c[0] + " / " + c[1], string((Integer) c[2]), shownMessage());
        }
        type(login, 1, EMAIL);
        // A well-formed wrong password reaches the back end, which refuses it, and the screen
        // stays open.
        type(login, 2, "abcd");
        menu(login, R.id.action_sign_in);
        waitFor(() -> string(R.string.email_password_wrong).equals(message()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordRequestsResetEmail() throws Exception {
        registerOnServer(EMAIL, PASSWORD);
        LoginViewController login = openLogin();
        requestReset(login, EMAIL);
        waitFor(() -> (string(R.string.email_was_sent) + " " + EMAIL + ". " + string(R.string.check_inbox))
                .equals(message()));
        // The back end keeps each reset request it accepts.
        assertEquals(EMAIL, server.passwordRequests().get(0).email);

        requestReset(login, "nobody@example.org");
        waitFor(() -> string(R.string.user_not_registered).equals(message()));
        // An unknown address is refused, and no second request is kept.
        assertEquals(1, server.passwordRequests().size());
    }

    @Test
    public void forgotPasswordChecksTheEmail() throws Exception {
        LoginViewController login = openLogin();
        // An empty email gets type_username, not the invalid-email message.
        requestReset(login, "");
        assertEquals(string(R.string.type_username), shownMessage());
        requestReset(login, "grower@exampleorg");
        assertEquals(string(R.string.type_valid_email), shownMessage());
        requestReset(login, "ana ruiz@example.org");
        assertEquals(string(R.string.type_valid_email), shownMessage());
    }

    @Test
    public void md5IsThirtyTwoLowercaseHexDigits() {
        Md5Encrypt md5 = new Md5Encrypt();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.md5("abc"));
        assertEquals("0552803d57be57a7c8d2834eae7fb420", md5.md5("grove4"));
        assertEquals("97e5094e8302a2129151f075165779e2", md5.md5("\u00f1and\u00fa"));
    }

    private LoginViewController openLogin() {
        main = open(MainActivity.class);
        return follow(main, LoginViewController.class);
    }

    /** Types into the EditText of the adapter's row, as the user would. */

    /** Taps "forgot password", types the email into the dialog and presses Send. */
    private static void requestReset(LoginViewController login, String email) {
        // Row 4 is the forgot-password row.
        tapRow(login, 4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.email_will_be_sent), shadowOf(dialog).getMessage().toString());
        ((EditText) shadowOf(dialog).getView()).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the click posted, so a check on the input has shown its
        // message by now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message showing now; the dialog is closed so that the next check starts clean. */
    private static String shownMessage() {
        String shown = message();
        // A null message means no dialog is showing, so there is nothing to close.
        if (shown != null) {
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        return shown;
    }
}
