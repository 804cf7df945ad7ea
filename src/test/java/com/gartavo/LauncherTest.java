/*
 * Checks that starting the app with nobody signed in closes the launcher and lands on the
 * authorization screen, which shows its main fragment with the register and Facebook sign-in
 * buttons.
 */
package com.gartavo;

import com.gartavo.authorization.AuthMainFragment;
import com.gartavo.authorization.WiggumAuthorizationActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends AppTestCase {

    @Test
    public void launcherWithNobodySignedInEndsOnSignIn() {
        NavigationActivity launcher = launch();
        // The launcher only routes: with no account it finishes at once and leaves a started
        // activity behind for startNext.
        assertTrue(launcher.isFinishing());

        WiggumAuthorizationActivity auth = startNext(WiggumAuthorizationActivity.class);
        assertTrue(auth.getSupportFragmentManager().findFragmentById(R.id.container_frame) instanceof AuthMainFragment);
        assertNotNull(auth.findViewById(R.id.register_btn_create));
        assertNotNull(auth.findViewById(R.id.login_fb_button));
    }
}
