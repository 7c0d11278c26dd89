/*
 * Tests the registration form, which is reached from the sign-in screen. A valid form creates an
 * account on the stub back end, stores its id under "user_id" in the default preferences, and
 * finishes both the register and login screens. An invalid form shows one alert naming the first
 * failed check. openRegister must run before anything reads main or login, because it is what sets
 * those two fields.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.valtebex.avocado.stub.BackEnd;
import org.valtebex.avocado.view_controller.LoginViewController;
import org.valtebex.avocado.view_controller.RegisterViewController;

public class RegisterTest extends AppTestBase {
    /**
     * main and login are set by openRegister, and the first test waits on both.
     */
    private MainActivity main;
    private LoginViewController login;

    @Test
    public void registersNewAccountAndSignsIn() throws Exception {
        RegisterViewController register = openRegister();
        fill(register, "Ana", "Ruiz", "new@example.org", "grove4", "grove4");
        menu(register, R.id.action_save);
        waitFor(() -> register.isFinishing() && login.isFinishing());

        BackEnd.User user = server.users().get(0);
        assertEquals("Ana Ruiz new@example.org", user.name + " " + user.surname + " " + user.username);
        // The back end stores a fixed 32-character value here, not the typed text "grove4".
        assertEquals("05216c61f5817f65cfcb000ba33f19ec", user.password);
        assertEquals(user.id, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("user_id", 0));
        // A new account has no fields, so the main list shows only the prompt to add one.
        waitFor(() -> rows(main).contains(string(R.string.tap_plus_button_to_add_field)));
        // the password goes in the requests' bodies, never in their addresses
        for (String request : server.requests()) {
            assertFalse(request, request.contains("password"));
        }
    }

    @Test
    public void registerChecksInputInOrder() throws Exception {
        // An account with EMAIL exists before the form is used, so the final submission runs into
        // the duplicate check.
        registerOnServer(EMAIL, PASSWORD);
        RegisterViewController register = openRegister();
        // Each case fixes one more field than the case before it, which proves the checks run in
        // this order: an empty field, the email format, password length (three characters fail and
        // four pass), and finally the retype mismatch.
        Object[][] cases = {
                {"", "a@b.", "abc", "x", R.string.enter_all_fields},
                {"Ruiz", "a@b.", "abc", "x", R.string.email_not_valid},
                {"Ruiz", "a@b.c", "abc", "x", R.string.password_small},
                {"Ruiz", "a@b.c", "abcd", "x", R.string.password_does_not_match}};
        for (Object[] c : cases) {
            fill(register, "Ana", (String) c[0], (String) c[1], (String) c[2], (String) c[3]);
            menu(register, R.id.action_save);
            assertEquals(c[0] + " / " + c[1] + " / " + c[2], string((Integer) c[4]), message());
            // Dismissing the alert makes sure the next message() reads the dialog from the next
            // case.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        fill(register, "Ana", "Ruiz", EMAIL, "abcd", "abcd");
        menu(register, R.id.action_save);
        // The duplicate is reported only after the server answers, so the test waits for it, and
        // the user count stays at one.
        waitFor(() -> string(R.string.user_already_registered).equals(message()));
        assertEquals(1, server.users().size());
    }

    private RegisterViewController openRegister() {
        main = open(MainActivity.class);
        login = follow(main, LoginViewController.class);
        // Row 6 of the login list opens the registration form.
        tapRow(login, 6);
        return follow(login, RegisterViewController.class);
    }

    /** Types name, last name, email, password and its retype into the form's rows. */
    private static void fill(Activity register, String... values) {
        ListView list = (ListView) register.findViewById(R.id.listview);
        // values[i] goes into form row rows[i], and rows 0 and 3 are left untouched, so fill needs
        // at least five values.
        int[] rows = {1, 2, 4, 5, 6};
        for (int i = 0; i < rows.length; i++) {
            ((EditText) list.getAdapter().getView(rows[i], null, list).findViewById(R.id.main_text)).setText(values[i]);
        }
    }
}
