/*
 * Runs the account flows end to end through the app's screens under Robolectric, against a server
 * fixture that each case adjusts with ServerControl and DatingControl. Small helpers drive the
 * forms by view ID: type writes text into a field, open taps a control and waits for a view of the
 * next form, and signIn, signOut, pickBirthday, acceptTerms and deleteAccount build on them. The
 * cases cover registration and its errors, session restore, logging out and in, password reset,
 * terms acceptance across recreation, account deletion and the missing-sex prompt. Results that
 * depend on the server are awaited with waitFor conditions rather than checked at once.
 */
package com.gartavo;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gartavo.authorization.WiggumAuthorizationActivity;
import com.gartavo.gdpr.GdprDialog;
import com.gartavo.navigation.NavigationDrawerFragment;
import com.gartavo.profile.edit.EditProfileActivity;
import com.gartavo.utils.Utils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gartavo.server.DatingControl;
import gartavo.server.ServerControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestCase {

    /**
     * Writes the text straight into the TextView with that ID under root; no keys are typed.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Taps a control and waits for the screen it opens (the one holding the given view).
     */
    private static void open(WiggumAuthorizationActivity auth, int button, int shown) {
        auth.findViewById(button).performClick();
        // The next form is recognised by a view ID it holds, so the switch is awaited rather than
        // assumed.
        waitFor("the next form", () -> auth.findViewById(shown) != null);
    }

    /** Fills and sends the sign-in form with the tests' password. */
    static void signIn(WiggumAuthorizationActivity auth, String email) {
        open(auth, R.id.login_btn_login, R.id.login_edt_email);
        type(auth.getWindow().getDecorView(), R.id.login_edt_email, email);
        type(auth.getWindow().getDecorView(), R.id.login_edt_pass, PASSWORD);
        // A second tap on the login button ID, now on the sign-in form, sends it.
        auth.findViewById(R.id.login_btn_login).performClick();
    }

    static WiggumAuthorizationActivity signInScreen() {
        // The main screen is launched first; with no stored session, the authorization activity is
        // expected to start next.
        launch();
        return startNext(WiggumAuthorizationActivity.class);
    }

    private static WiggumAuthorizationActivity signOut(NavigationActivity main) {
        // Locks the screen and logs out through the app's own utility, then takes the
        // authorization activity that follows.
        Utils.lockScreenAndLogout(main, main.getSupportFragmentManager());
        return startNext(WiggumAuthorizationActivity.class);
    }

    private static void pickBirthday(WiggumAuthorizationActivity auth) {
        // Opens the picker and confirms whatever date it shows first.
        auth.findViewById(R.id.register_edt_bday).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the date on through the main thread's queue.
        waitFor("the picked date", () -> true);
    }

    @Test
    public void registerFromTheFormLandsOnTheMainScreen() {
        WiggumAuthorizationActivity auth = signInScreen();
        open(auth, R.id.register_btn_create, R.id.register_edt_name);
        type(auth.getWindow().getDecorView(), R.id.register_edt_name, "Anna");
        type(auth.getWindow().getDecorView(), R.id.register_edt_email, "anna@example.org");
        type(auth.getWindow().getDecorView(), R.id.register_edt_pass, PASSWORD);
        pickBirthday(auth);
        auth.findViewById(R.id.register_btn_create).performClick();

        mainScreen();
        // The profile held by App must carry the typed name and address.
        assertEquals("Anna", App.getProfile().getName());
        assertEquals("anna@example.org", App.getProfile().getEmail());
    }

    @Test
    public void registerWithoutABirthdayShowsTheFieldsErrorAndSendsNothing() {
        WiggumAuthorizationActivity auth = signInScreen();
        open(auth, R.id.register_btn_create, R.id.register_edt_name);
        View form = auth.getWindow().getDecorView();
        type(form, R.id.register_edt_name, "Irma");
        type(form, R.id.register_edt_email, "irma@example.org");
        type(form, R.id.register_edt_pass, PASSWORD);
        auth.findViewById(R.id.register_btn_create).performClick();
        // The error is checked at once, with no wait, so it must be set during the click itself.
        TextInputLayout bday = auth.findViewById(R.id.register_edt_bday_holder);
        assertEquals(auth.getString(R.string.auth_error_enter_birthday), String.valueOf(bday.getError()));
        // Half a second gives a sign-up sent by mistake time to reach the server, whose mail list
        // is the evidence that none was sent.
        long settled = System.currentTimeMillis() + 500;
        waitFor("a sign-up, had one been sent", () -> System.currentTimeMillis() > settled);
        assertTrue(server.mails().stream().noneMatch(mail -> mail[0].equals("irma@example.org")));
    }

    @Test
    public void takenEmailIsShownOnTheEmailField() {
        // The address is registered first and the user signed out, so the second registration hits
        // an email that is already taken.
        WiggumAuthorizationActivity auth = signOut(signUp("Bert", "bert@example.org"));
        open(auth, R.id.register_btn_create, R.id.register_edt_name);
        View form = auth.getWindow().getDecorView();
        type(form, R.id.register_edt_name, "Bert");
        type(form, R.id.register_edt_email, "bert@example.org");
        type(form, R.id.register_edt_pass, PASSWORD);
        pickBirthday(auth);
        auth.findViewById(R.id.register_btn_create).performClick();
        TextInputLayout email = auth.findViewById(R.id.register_edt_email_holder);
        // The error comes with the server's answer, so the test waits for a non-empty one before
        // comparing its text.
        waitFor("the error", () -> email.getError() != null && email.getError().length() > 0);
        assertEquals("Email is already registered", email.getError().toString());
    }

    @Test
    public void sessionIsRestoredWhenTheAppStartsAgain() {
        signUp("Carl", "carl@example.org");
        // A new start of the app: no connection and no profile, only the stored sign-in.
        ((App) App.getContext()).getManager().logout();
        waitFor("the last events", () -> true);
        // With the profile cleared, the wait below only passes once the profile has been loaded
        // again.
        App.setProfile(null);

        NavigationActivity main = launch();
        // Not finishing means the main screen kept the stored sign-in rather than sending the user
        // to the sign-in screen.
        assertFalse(main.isFinishing());
        waitFor("the profile", App::isProfileLoaded);
        assertEquals("Carl", App.getProfile().getName());
    }

    @Test
    public void logOutThenLogInWithAWrongAndTheRightPassword() {
        signUp("Dora", "dora@example.org");
        // The editor is built directly; its logout control is expected to start the authorization
        // activity.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        edit.findViewById(R.id.edit_logout).performClick();
        WiggumAuthorizationActivity auth = startNext(WiggumAuthorizationActivity.class);

        open(auth, R.id.login_btn_login, R.id.login_edt_email);
        View form = auth.getWindow().getDecorView();
        type(form, R.id.login_edt_email, "dora@example.org");
        type(form, R.id.login_edt_pass, "wrong-password");
        auth.findViewById(R.id.login_btn_login).performClick();
        // A wrong password is reported as a toast, and the form stays open for the retry below.
        waitFor("the error", () -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));

        // Only the password is retyped; the email from the first attempt stays in its field.
        type(form, R.id.login_edt_pass, PASSWORD);
        auth.findViewById(R.id.login_btn_login).performClick();
        mainScreen();
        assertEquals("Dora", App.getProfile().getName());
    }

    /** Opens the sign-in form, types the email there, and goes on to the password reset form. */
    private static void openPasswordReset(WiggumAuthorizationActivity auth, String email) {
        open(auth, R.id.login_btn_login, R.id.login_edt_email);
        type(auth.getWindow().getDecorView(), R.id.login_edt_email, email);
        // The reset is later sent without typing the address again, so it relies on the address
        // typed here reaching the reset form.
        open(auth, R.id.login_btn_restore, R.id.pass_restore_btn_reset);
    }

    @Test
    public void passwordResetForAKnownAndAnUnknownEmail() {
        WiggumAuthorizationActivity auth = signOut(signUp("Emil", "emil@example.org"));
        openPasswordReset(auth, "emil@example.org");

        auth.findViewById(R.id.pass_restore_btn_reset).performClick();
        // The reset form closing, with its button gone, marks a successful request.
        waitFor("the login form again", () -> auth.findViewById(R.id.pass_restore_btn_reset) == null);
        // Each mail's first element is compared with the recipient address and its third is
        // searched for the reset path.
        assertTrue(server.mails().stream().anyMatch(mail -> mail[0].equals("emil@example.org") && mail[2].contains("/password/reset")));

        open(auth, R.id.login_btn_restore, R.id.pass_restore_btn_reset);
        type(auth.getWindow().getDecorView(), R.id.pass_restore_edt_email, "nobody@example.org");
        auth.findViewById(R.id.pass_restore_btn_reset).performClick();
        TextInputLayout email = auth.findViewById(R.id.pass_restore_edt_email_holder);
        // An address the server doesn't know gets an error on the field instead of closing the
        // form.
        waitFor("the error", () -> email.getError() != null && email.getError().length() > 0);
    }

    @Test
    public void passwordResetAnsweredAfterGoingBackKeepsTheApp() {
        WiggumAuthorizationActivity auth = signOut(signUp("Gina", "gina@example.org"));
        openPasswordReset(auth, "gina@example.org");

        // Back before the server answers.
        auth.findViewById(R.id.pass_restore_btn_reset).performClick();
        // Back is pressed right after the tap, so the answer reaches a form that is no longer
        // shown.
        auth.onBackPressed();
        waitFor("the reset mail", () -> server.mails().stream().anyMatch(mail -> mail[0].equals("gina@example.org")));
        // One more second after the mail lets the late answer arrive; the sign-in form must then
        // still be in place.
        long answered = System.currentTimeMillis() + 1000;
        waitFor("the answer", () -> System.currentTimeMillis() > answered);
        assertTrue(auth.findViewById(R.id.login_edt_email) != null);
    }

    /** Waits for the main screen's terms dialog and taps its accept button; returns the dialog. */
    private static DialogFragment acceptTerms(NavigationActivity main) {
        // The dialog is found by a tag made of its class name plus _TAG.
        waitFor("the terms dialog", () -> main.getSupportFragmentManager().findFragmentByTag("com.gartavo.gdpr.GdprDialog_TAG") != null);
        DialogFragment terms = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("com.gartavo.gdpr.GdprDialog_TAG");
        assertTrue(terms instanceof GdprDialog);

        View accept = terms.getDialog().findViewById(R.id.button_unlock);
        // A click made before the binding has set the listener would do nothing.
        waitFor("the bound dialog", accept::hasOnClickListeners);
        accept.performClick();
        return terms;
    }

    @Test
    public void pendingTermsAreAcceptedFromTheMainScreen() {
        signUp("Fred", "fred@example.org");
        // Raising the terms version makes the signed-up account owe a new acceptance; the logout
        // drops the connection so that the next launch sees it.
        ServerControl.raiseTermsVersion(server);
        ((App) App.getContext()).getManager().logout();
        DialogFragment terms = acceptTerms(launch());
        // Acceptance is confirmed when the dialog leaves the fragment manager and the config no
        // longer asks for the popup.
        waitFor("the acceptance", () -> !terms.isAdded());
        assertFalse(App.getAppConfig().needShowTosPopup());
    }

    @Test
    public void termsAnswerAfterARecreationLeavesNoLockOnTheMainScreen() throws Exception {
        signUp("Jana", "jana@example.org");
        ServerControl.raiseTermsVersion(server);
        // PinLockTest.restart supplies a controller, which the recreation below needs.
        ActivityController<NavigationActivity> main = PinLockTest.restart();
        acceptTerms(main.get());
        // Recreated (as by a rotation) before the answer comes.
        Bundle state = new Bundle();
        // The controller takes the activity through pause, stop, save and destroy, and a new one
        // is built from the saved state and the same intent.
        main.pause().stop().saveInstanceState(state).destroy();
        NavigationActivity again = Robolectric.buildActivity(NavigationActivity.class, main.getIntent()).setup(state).get();
        waitFor("the answer", () -> !App.getAppConfig().needShowTosPopup());
        // The answer arriving after the recreation must not leave a LockDialog on the new
        // activity.
        waitFor("no lock", () -> again.getSupportFragmentManager().findFragmentByTag(LockDialog.TAG) == null);
    }

    /** Opens the profile editor and confirms the deletion of the account there; returns the editor. */
    private static EditProfileActivity deleteAccount() {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        View delete = edit.findViewById(R.id.edit_delete);
        // The delete control is clicked only once the binding has set its listener.
        waitFor("the bound editor", delete::hasOnClickListeners);
        delete.performClick();
        // The dialog's "delete account" button is its negative one.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return edit;
    }

    @Test
    public void termsOpenedOnTheSignInScreenAreStillOnlyShownAfterARecreation() {
        WiggumAuthorizationActivity auth = signInScreen();
        TextView policy = auth.findViewById(R.id.policy);
        waitFor("the bound consent text", () -> policy.getText() instanceof Spanned);
        // The first link of the consent text opens the terms.
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        waitFor("the terms dialog", () -> auth.getSupportFragmentManager().findFragmentByTag(GdprDialog.TAG) != null);
        Bundle state = new Bundle();
        // This activity came from startNext without a controller, so its state is saved through
        // the instrumentation instead.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(auth, state);

        WiggumAuthorizationActivity again = Robolectric.buildActivity(WiggumAuthorizationActivity.class, auth.getIntent()).setup(state).get();
        waitFor("the bound dialog", () -> true);
        DialogFragment terms = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag(GdprDialog.TAG);
        // Restored on the sign-in screen, the terms stay a closable, read-only view: the dialog is
        // cancelable and the accept button is hidden.
        assertTrue(terms.isCancelable());
        assertFalse(terms.getDialog().findViewById(R.id.button_unlock).isShown());
    }

    @Test
    public void deletedAccountCanNoLongerSignIn() {
        signUp("Gina", "gina@example.org");
        EditProfileActivity edit = deleteAccount();
        // The editor finishing marks the deletion; the authorization activity is expected next.
        waitFor("the sign-in screen", () -> edit.isFinishing());
        WiggumAuthorizationActivity auth = startNext(WiggumAuthorizationActivity.class);

        signIn(auth, "gina@example.org");
        // Signing in with the deleted address is answered with a toast.
        waitFor("the error", () -> "This account was deleted".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedDeletionClosesTheLockAndKeepsTheAccount() {
        signUp("Inga", "inga@example.org");
        // The server fixture is set to refuse this account's deletion.
        ServerControl.refuseDeletion(server, "inga@example.org");
        EditProfileActivity edit = deleteAccount();
        waitFor("the error", () -> "The account could not be deleted".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the lock must close and the editor must stay open.
        waitFor("the lock to close", () -> edit.getSupportFragmentManager().findFragmentByTag(LockDialog.TAG) == null);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void signInWithNoSexAsksForItOnTheFirstMainScreen() {
        WiggumAuthorizationActivity auth = signOut(signUp("Hana", "hana@example.org"));
        // The sex is cleared on the server after sign-up, so the next sign-in finds a profile
        // without one.
        DatingControl.clearSex(server, "hana@example.org");
        signIn(auth, "hana@example.org");
        NavigationDrawerFragment drawer = DatingTest.shown(mainScreen(), NavigationDrawerFragment.class);
        // The dialog is looked for in the drawer fragment's child fragment manager, under its
        // class-name tag.
        waitFor("the sex choice", () -> drawer.getChildFragmentManager().findFragmentByTag("com.gartavo.profile.edit.ChooseSexDialog_TAG") != null);
    }
}
