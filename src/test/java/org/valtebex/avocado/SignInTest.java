package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.valtebex.avocado.view_controller.LoginViewController;

public class SignInTest extends AppTestBase {

    @Test
    public void newInstallOpensLogin() {
        MainActivity main = open(MainActivity.class);
        follow(main, LoginViewController.class);
    }

    @Test
    public void savedUserSignsInAtLaunchAndSystemsLoad() throws Exception {
        MainActivity main = launchSignedIn();
        assertEquals(EMAIL, app.getUser_2().getEmail());
        assertTrue(rows(main).contains(string(R.string.tap_plus_button_to_add_field)));
    }
}
