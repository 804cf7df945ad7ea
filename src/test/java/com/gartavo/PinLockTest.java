/*
 * Tests the PIN lock: setting it, asking for it after time in the background, wrong entries, and
 * turning it off. Each test signs up with the server's PIN timeout set to TIMEOUT and then calls
 * restart, which logs out, clears the profile and resets the foreground counter, so the app starts
 * its main screen as a new process would. Robolectric does not run the activities an intent names,
 * so the helpers build each screen from the recorded intent and move the covered and covering
 * controllers through pause, resume, stop and restart in the order the system uses. Time away is
 * real sleep, and pinScreen reads which unlock screen the app started meanwhile.
 */
package com.gartavo;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gartavo.authorization.WiggumAuthorizationActivity;
import com.gartavo.profile.edit.EditProfileActivity;
import com.gartavo.security.DisablePincodeDialog;
import com.github.cyrevia.lollipin.lib.managers.LockManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import gartavo.server.ProfileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PinLockTest extends AppTestCase {

    /**
     * This is in milliseconds. Tests wait TIMEOUT + 200 to pass it and TIMEOUT / 4 to stay under
     * it.
     */
    private static final long TIMEOUT = 1000;

    /**
     * The signed-in app as a new process starts it, its main screen driven here so that it can go
     * to the background (the sign-up screens AppTestCase built are never stopped; a new process has none).
     */
    static ActivityController<NavigationActivity> restart() throws Exception {
        ((App) App.getContext()).getManager().logout();
        // The condition holds at once; the call is here for the work the logout left queued.
        waitFor("the last events", () -> true);
        App.setProfile(null);
        // Sign-up screens were never stopped, so the private started-activity count is set back to
        // 0 through reflection; the next start then counts as the first, as in a new process.
        Field started = App.ForegroundStateTrigger.class.getDeclaredField("mStartedActivities");
        started.setAccessible(true);
        started.setInt(App.getForegroundStateTrigger(), 0);
        // The main screen is built from the package's launch intent, the one a home screen would
        // send.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.gartavo");
        ActivityController<NavigationActivity> main = Robolectric.buildActivity(NavigationActivity.class, intent).setup();
        waitFor("the profile", App::isProfileLoaded);
        return main;
    }

    private static ActivityController<NavigationActivity> signedIn(String name) throws Exception {
        // The server timeout is set before the account exists, and the away times below are
        // measured against the same value.
        ProfileServer.pinTimeout(server, TIMEOUT);
        signUp(name, name.toLowerCase() + "@example.org");
        return restart();
    }

    /**
     * The unlock screen the app started last, if any.
     */
    private static ActivityController<PinCodeActivity> pinScreen() {
        Intent intent;
        // This drains every recorded start. Others are dropped, and so are PinCodeActivity starts
        // with a "type" extra, so only a plain unlock screen is returned; a later call sees only
        // newer starts.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(PinCodeActivity.class.getName()) && !intent.hasExtra("type")) {
                return Robolectric.buildActivity(PinCodeActivity.class, intent).setup();
            }
        }
        return null;
    }

    private static void enter(PinCodeActivity pin, String code) {
        ((TextView) pin.findViewById(R.id.pin_code_field)).setText(code);
        // The typed code counts only once OK is clicked.
        pin.findViewById(R.id.pin_code_ok).performClick();
    }

    private static String title(PinCodeActivity pin) {
        return ((TextView) pin.findViewById(R.id.pin_code_title)).getText().toString();
    }

    private static CheckBox pinCheckbox(EditProfileActivity edit) {
        // The checkbox is found by its security label text, not by an id.
        return (CheckBox) ProfileTest.find(edit.getWindow().getDecorView(), edit.getString(R.string.security));
    }

    /**
     * Opens the editor over the main screen and taps the PIN checkbox; returns the PIN screen it opens.
     */
    private static ActivityController<PinCodeActivity> tapPinCheckbox(ActivityController<EditProfileActivity> editor) {
        // The checkbox exists only once the editor has its data, so the first click must wait for
        // it.
        waitFor("the bound editor", () -> pinCheckbox(editor.get()) != null);
        pinCheckbox(editor.get()).performClick();
        // The checkbox opens the PIN screen for a result, so its intent is taken from the editor's
        // shadow, not from the application's list.
        Intent intent = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        // The editor is paused before the PIN screen is created and stopped after it is shown, as
        // the system does when one screen covers another.
        editor.pause();
        ActivityController<PinCodeActivity> pin = Robolectric.buildActivity(PinCodeActivity.class, intent).setup();
        editor.stop();
        return pin;
    }

    private static void backTo(ActivityController<EditProfileActivity> editor, ActivityController<PinCodeActivity> pin) {
        pin.pause();
        // The editor resumes before the PIN screen is destroyed, the reverse order of
        // tapPinCheckbox.
        editor.restart().resume();
        pin.stop().destroy();
        waitFor("the editor", () -> true);
    }

    private static ActivityController<EditProfileActivity> openEditor(ActivityController<NavigationActivity> main) {
        main.pause();
        ActivityController<EditProfileActivity> editor = Robolectric.buildActivity(EditProfileActivity.class).setup();
        main.stop();
        return editor;
    }

    private static void closeEditor(ActivityController<EditProfileActivity> editor, ActivityController<NavigationActivity> main) {
        // Calling finish first makes the editor finishing when it is destroyed, so the main screen
        // comes back on top.
        editor.get().finish();
        editor.pause();
        main.restart().resume();
        editor.stop().destroy();
    }

    private static void enablePin(ActivityController<NavigationActivity> main, String code) {
        ActivityController<EditProfileActivity> editor = openEditor(main);
        ActivityController<PinCodeActivity> pin = tapPinCheckbox(editor);
        // The first entry picks the code and the second confirms it; a match finishes the PIN
        // screen.
        enter(pin.get(), code);
        enter(pin.get(), code);
        assertTrue(pin.get().isFinishing());
        backTo(editor, pin);
        // The box is checked only after the editor has seen the PIN set.
        waitFor("the checked box", () -> pinCheckbox(editor.get()).isChecked());
        closeEditor(editor, main);
    }

    /**
     * The app goes to the background for the given time and comes back to the main screen.
     */
    private static void away(ActivityController<NavigationActivity> main, long millis) throws InterruptedException {
        main.pause().stop();
        // This sleep spends real time, so the clock that checks the timeout advances, not just the
        // Robolectric looper.
        Thread.sleep(millis);
        main.restart().resume();
    }

    @Test
    public void pinIsAskedAfterTheBackgroundTimeoutAndOnlyTheRightOneOpens() throws Exception {
        ActivityController<NavigationActivity> main = signedIn("Vera");
        enablePin(main, "2468");
        assertTrue(LockManager.getInstance().isPasscodeSet());
        // Turning the PIN on must not ask for it right away.
        assertNull("asked for the PIN at once", pinScreen());

        away(main, TIMEOUT + 200);
        ActivityController<PinCodeActivity> pin = pinScreen();
        assertNotNull("not asked for the PIN", pin);
        // The unlock screen now covers the main screen.
        main.pause();
        enter(pin.get(), "1111");
        // A wrong code shows the wrong-PIN title and keeps the screen open.
        assertEquals(pin.get().getString(R.string.pin_code_wrong), title(pin.get()));
        assertFalse(pin.get().isFinishing());
        enter(pin.get(), "2468");
        assertTrue(pin.get().isFinishing());

        pin.pause();
        main.resume();
        // Right after an unlock, coming to the front must not ask again.
        assertNull("asked again after the unlock", pinScreen());
    }

    @Test
    public void pinChecks() throws Exception {
        ActivityController<NavigationActivity> main = signedIn("Wera");
        // Two different entries set no PIN.
        ActivityController<EditProfileActivity> editor = openEditor(main);
        ActivityController<PinCodeActivity> pin = tapPinCheckbox(editor);
        enter(pin.get(), "1234");
        enter(pin.get(), "4321");
        // Two different codes show the mismatch title and store no PIN.
        assertEquals(pin.get().getString(R.string.pin_code_mismatch), title(pin.get()));
        assertFalse(LockManager.getInstance().isPasscodeSet());
        // Backing out of setup leaves the checkbox unchecked.
        pin.get().onBackPressed();
        backTo(editor, pin);
        waitFor("the unchecked box", () -> !pinCheckbox(editor.get()).isChecked());
        closeEditor(editor, main);

        // A short time away does not lock; back on the PIN screen keeps the app locked.
        enablePin(main, "1234");
        // A quarter of the timeout is still too short to lock.
        away(main, TIMEOUT / 4);
        assertNull("asked before the timeout", pinScreen());
        away(main, TIMEOUT + 200);
        pin = pinScreen();
        // Back on the unlock screen does not finish it, so it cannot be used to skip the lock.
        pin.get().onBackPressed();
        assertFalse(pin.get().isFinishing());
        pin.pause().stop();
        main.pause().stop();
        // Going away and coming back with the lock still pending must start a new unlock screen.
        main.restart().resume();
        assertNotNull("the app opened without the PIN", pinScreen());

        // Turning the PIN off takes the right PIN.
        ActivityController<EditProfileActivity> again = openEditor(main);
        pin = tapPinCheckbox(again);
        // Turning the PIN off asks for the current code; a wrong one leaves the PIN set.
        enter(pin.get(), "9999");
        assertTrue(LockManager.getInstance().isPasscodeSet());
        enter(pin.get(), "1234");
        assertFalse(LockManager.getInstance().isPasscodeSet());
        backTo(again, pin);
        waitFor("the unchecked box", () -> !pinCheckbox(again.get()).isChecked());
    }

    @Test
    public void forgottenPinLogsOut() throws Exception {
        ActivityController<NavigationActivity> main = signedIn("Xena");
        enablePin(main, "1357");
        away(main, TIMEOUT + 200);
        ActivityController<PinCodeActivity> pin = pinScreen();

        // Forgot opens the dialog under its tag; its confirm button signs the user out.
        pin.get().findViewById(R.id.pin_code_forgot).performClick();
        waitFor("the dialog", () -> pin.get().getSupportFragmentManager().findFragmentByTag("DisablePincodeDialog") != null);
        DisablePincodeDialog dialog = (DisablePincodeDialog) pin.get().getSupportFragmentManager().findFragmentByTag("DisablePincodeDialog");
        // The condition holds at once; the wait only gives the dialog time to bind before its
        // button is used.
        waitFor("the bound dialog", () -> true);
        View logout = dialog.getDialog().findViewById(R.id.ok_confirm_button);
        logout.performClick();

        // A logout must start the sign-in screen, clear the PIN and close the unlock screen.
        startNext(WiggumAuthorizationActivity.class);
        assertFalse(LockManager.getInstance().isPasscodeSet());
        assertTrue(pin.get().isFinishing());
    }
}
