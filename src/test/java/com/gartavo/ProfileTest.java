/*
 * Robolectric tests that drive the profile screens end to end against a test server, polling with
 * waitFor until the views or App's profile reach the state each step expects. Static helpers find
 * views by their text or hint and walk view trees. Other helpers drive the editor's photo grid
 * through its add tile, the source dialog and the action mode, and feed gallery or camera results
 * back as if another app had answered. restart drops the in-memory profile and launches again, so
 * later asserts only see what was stored and reloaded. ThreadedFilter replaces Filter.filter so
 * the city search does not block the thread it waits on.
 */
package com.gartavo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.TextView;

import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.profile.ProfileFragmentUserV2;
import com.gartavo.profile.UserProfileActivity;
import com.gartavo.profile.edit.EditProfileActivity;
import com.gartavo.profile.edit.EditProfilePhotosAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import gartavo.server.ProfileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers ThreadedFilter as the shadow of android.widget.Filter for every test in this class, so
 * each AutoCompleteTextView filters through it.
 */
@Config(shadows = ProfileTest.ThreadedFilter.class)
public class ProfileTest extends AppTestCase {

    /**
     * Filters on a worker thread as Android does (Robolectric's own Filter runs on the caller's
     * thread, where the city search would wait for its own answer).
     */
    @Implements(Filter.class)
    public static class ThreadedFilter {
        /**
         * Robolectric injects the Filter instance being shadowed, whose protected performFiltering
         * and publishResults are then called by reflection.
         */
        @RealObject
        private Filter real;

        /**
         * Keeps Android's order of steps: performFiltering on a worker thread, then publishResults
         * and the listener on the main thread. The posted part only runs when the main looper is
         * idled, so a test sees suggestions only after waitFor has let the looper run.
         */
        @Implementation
        protected void filter(CharSequence constraint, Filter.FilterListener listener) throws ClassNotFoundException {
            // FilterResults is a protected nested class, so it cannot be named here and is loaded
            // by its binary name. ReflectionHelpers needs the exact parameter type to find
            // publishResults.
            Class<?> resultsClass = Class.forName("android.widget.Filter$FilterResults");
            // The Handler is bound to the main looper before the worker starts, so results always
            // return to the main thread whichever thread called filter.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Object results = ReflectionHelpers.callInstanceMethod(real, "performFiltering",
                        ReflectionHelpers.ClassParameter.from(CharSequence.class, constraint));
                main.post(() -> {
                    ReflectionHelpers.callInstanceMethod(real, "publishResults",
                            ReflectionHelpers.ClassParameter.from(CharSequence.class, constraint),
                            ReflectionHelpers.ClassParameter.from(resultsClass, results));
                    if (listener != null) {
                        // The count reported to the listener is read from the results' public
                        // count field.
                        listener.onFilterComplete(ReflectionHelpers.<Integer>getField(results, "count"));
                    }
                });
            }).start();
        }
    }

    /**
     * The first view under root showing the text (a TextView's text or hint), or null.
     */
    static View find(View root, String text) {
        // Searches only views that are shown, together with all their ancestors.
        return find(root, text, true);
    }

    /**
     * Depth-first, with a node checked before its children, and the first match wins. The text
     * must equal the whole string: with text "Nora", a TextView showing "Nora Lang" does not
     * match. With shown false, hidden views are searched too.
     */
    static View find(View root, String text, boolean shown) {
        if (root instanceof TextView && (!shown || visible(root))) {
            TextView view = (TextView) root;
            // Matching the hint as well lets an empty field be found by its placeholder.
            if (view.getText().toString().equals(text) || (view.getHint() != null && view.getHint().toString().equals(text))) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Walks up the parent chain until a parent is not a View, which is the window root or null.
     * Any ancestor that is INVISIBLE or GONE makes the view count as hidden. It does not check
     * whether the view is attached to a window.
     */
    static boolean visible(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /**
     * Returns the first ViewPager found depth-first, or null if there is none under root.
     */
    static ViewPager pager(View root) {
        if (root instanceof ViewPager) {
            return (ViewPager) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The app as a new process finds it: no connection and no profile, only the stored sign-in.
     */
    private static void restart() {
        ((App) App.getContext()).getManager().logout();
        // The condition is already true, so this waitFor only lets the work queued by the logout
        // run before the profile is cleared.
        waitFor("the last events", () -> true);
        // Without this, the asserts after a restart could read the in-memory profile instead of
        // the one reloaded after launch.
        App.setProfile(null);
        launch();
        // Returns only after the launch has loaded the profile again, so callers may read
        // App.getProfile() at once.
        waitFor("the profile", App::isProfileLoaded);
    }

    private static ActivityController<EditProfileActivity> editor() {
        // setup() runs create, start, resume and visible. The trivial wait then lets any posted
        // binding finish before the test touches fields.
        ActivityController<EditProfileActivity> editor = Robolectric.buildActivity(EditProfileActivity.class).setup();
        waitFor("the bound editor", () -> true);
        return editor;
    }

    private static GridView grid(Activity editor) {
        return editor.findViewById(R.id.edit_album_grid);
    }

    /**
     * Picks a picture file from the gallery through the grid's add tile.
     */
    private static void uploadPicture(Activity editor, String name) throws Exception {
        // New photos are expected to be appended. With two photos, the wait below ends once there
        // are three and the one at index 2 has a server id.
        int before = App.getProfile().getPhotos().size();
        pickPicture(editor, pickFromGallery(editor), name);
        waitFor("the uploaded photo", () -> App.getProfile().getPhotos().size() == before + 1
                && App.getProfile().getPhotos().get(before).getId() != null);
    }

    /**
     * Taps the grid's add tile and chooses the gallery; returns the gallery request.
     */
    private static ShadowActivity.IntentForResult pickFromGallery(Activity editor) {
        GridView grid = grid(editor);
        // Position 0 of the grid is the add tile whenever there is room for another photo.
        grid.performItemClick(null, 0, 0);
        waitFor("the source dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the source dialog is the gallery and item 1 is the camera (see cancelCamera).
        dialog.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        return pick;
    }

    /**
     * The gallery hands back a picture file.
     */
    static void pickPicture(Activity editor, ShadowActivity.IntentForResult pick, String name) throws Exception {
        // The file is written to the editor's cache dir, so the app can read it through a file
        // Uri.
        File file = new File(editor.getCacheDir(), name + ".png");
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // One pixel is coloured from the name's hash, so files with different names hold different
        // pictures.
        picture.setRGB(10, 10, name.hashCode());
        ImageIO.write(picture, "png", file);
        // Delivers RESULT_OK to the pending request, as a gallery app would.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Opens the camera app through the grid's add tile, granting the storage permission asked for,
     * and comes back without a picture.
     */
    private static void cancelCamera(EditProfileActivity editor) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Without a resolvable camera activity, the app would have no app to start for
        // ACTION_IMAGE_CAPTURE.
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        grid(editor).performItemClick(null, 0, 0);
        waitFor("the source dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Robolectric only records the permission request, so the test grants it and calls
        // onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        shadowOf(editor.getApplication()).grantPermissions(asked.requestedPermissions);
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult shot = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri must come from the app's content provider authority, not be a file Uri.
        assertEquals("com.gartavo.share", output.getAuthority());
        // A cancelled shot brings back no data, so no photo should be added.
        shadowOf(editor).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
    }

    /**
     * Reads AppCompat's private mActionMode from the delegate. It is null when no selection is
     * active, and a reflection failure fails the test.
     */
    private static ActionMode actionMode(EditProfileActivity editor) {
        try {
            Field field = editor.getDelegate().getClass().getDeclaredField("mActionMode");
            field.setAccessible(true);
            return (ActionMode) field.get(editor.getDelegate());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Compares by id, so the photo instances from App's profile match the adapter's items. Null
     * items are skipped, and -1 means the photo is not in the grid.
     */
    private static int position(GridView grid, Photo photo) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Photo item = (Photo) grid.getAdapter().getItem(i);
            if (item != null && photo.getId().equals(item.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Long-presses the photo in the grid and taps the action on it.
     */
    private static void photoAction(EditProfileActivity editor, Photo photo, int action) {
        GridView grid = grid(editor);
        // Waiting until no action mode is active keeps the long press from being added to a
        // selection left over from an earlier action.
        waitFor("the photo, nothing selected", () -> position(grid, photo) >= 0 && actionMode(editor) == null);
        int position = position(grid, photo);
        // Calls the listener directly instead of a touch. The position also serves as the item id.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        // performIdentifierAction returns true only if the action mode handled the item.
        assertTrue(actionMode(editor).getMenu().performIdentifierAction(action, 0));
    }

    @Test
    public void anotherUsersProfileOpensFromTheirCard() {
        // The server holds a woman with two photos, which the pager must show as two pages.
        ProfileServer.woman(server, "Lena", "I like long walks", 2);
        NavigationActivity main = signUp("Mark", "mark@example.org");
        waitFor("her card", () -> main.findViewById(R.id.btn_open_profile) != null && visible(main.findViewById(R.id.btn_open_profile)));

        main.findViewById(R.id.btn_open_profile).performClick();
        View name = main.findViewById(R.id.profile_dating_drag_name_holder);
        waitFor("her profile", () -> visible(name));
        // The photo pager is the first child of the name holder's parent.
        ViewPager photos = (ViewPager) ((ViewGroup) name.getParent()).getChildAt(0);
        assertEquals(2, photos.getAdapter().getCount());
        RecyclerView details = main.findViewById(R.id.profile_info_list);
        waitFor("her details", () -> shows(details, "I like long walks"));
    }

    @Test
    public void aProfileLinkOpensTheFullProfile() {
        String mila = ProfileServer.woman(server, "Mila", "Painter from the coast", 3);
        signUp("Max", "max@example.org");
        // A deep link with the id returned by ProfileServer must lead to that user's full profile.
        Robolectric.buildActivity(NavigationActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gartavo://openapp/u/" + mila))).setup();
        waitFor("her profile", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // Other started activities are taken off the queue, so the next poll looks at the
            // following one.
            if (next != null && !next.getComponent().getClassName().equals(UserProfileActivity.class.getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next != null && next.getComponent().getClassName().equals(UserProfileActivity.class.getName());
        });
        // Starts the activity that was queued by the link, so its fragment and views can be
        // checked.
        UserProfileActivity profile = startNext(UserProfileActivity.class);
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragmentUserV2);
        View screen = profile.getWindow().getDecorView();
        waitFor("her details", () -> shows(screen, "Mila") && shows(screen, "Painter from the coast"));
        // Three photos on the server give three pages.
        assertEquals(3, pager(screen).getAdapter().getCount());
    }

    @Test
    public void ownProfileOpensTheEditor() {
        NavigationActivity main = signUp("Nora", "nora@example.org");
        View drawer = main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // shown is false because the drawer's views are hidden while it is closed.
        waitFor("the menu", () -> find(drawer, "Nora", false) != null);
        ((View) find(drawer, "Nora", false).getParent()).performClick();
        waitFor("the own profile", () -> shows(main.findViewById(R.id.container), "Nora"));

        shadowOf(main).clickMenuItem(R.id.action_edit_profile);
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditProfileActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Requests started from a fragment carry the fragment's index in the upper 16 bits, so
        // only the low 16 bits are compared with 7001.
        assertEquals(7001, edit.requestCode & 0xffff);
    }

    @Test
    public void editedFieldsAreStillThereAfterARestart() {
        signUp("Otto", "otto@example.org");
        ActivityController<EditProfileActivity> editor = editor();
        EditProfileActivity edit = editor.get();
        ((TextView) edit.findViewById(R.id.edit_name)).setText("Otto Lang");
        ((TextView) edit.findViewById(R.id.edit_about_text)).setText("Sailing and jazz");
        // The birthday field opens a DatePickerDialog, and confirming it sets 17 May 1990.
        edit.findViewById(R.id.edit_age).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, Calendar.MAY, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AutoCompleteTextView city = edit.findViewById(R.id.edit_from);
        city.setText("Ber");
        // Suggestions arrive through ThreadedFilter, so the test waits until the adapter has at
        // least one entry.
        waitFor("the city search", () -> city.getAdapter().getCount() > 0);
        // A tap on the first suggestion puts it into the field and tells the form.
        city.setText("Berlin");
        // Only picking a suggestion sets the location; typed text alone is not saved, as the next
        // test shows.
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);

        // Leaving the screen saves it.
        edit.finish();
        // Finishing, then running the lifecycle down to destroy, triggers the save on leaving.
        editor.pause().stop().destroy();
        waitFor("the save", () -> "Otto Lang".equals(App.getProfile().getName()));

        restart();
        Profile profile = App.getProfile();
        assertEquals("Otto Lang", profile.getName());
        assertEquals("Sailing and jazz", profile.getAbout());
        assertEquals("Berlin", profile.getLocation());
        Calendar birthday = Calendar.getInstance();
        // The birthday is stored in seconds, so it is turned into milliseconds: for example
        // 642902400 s becomes 642902400000 ms.
        birthday.setTimeInMillis(profile.getBirthday() * 1000L);
        assertEquals(1990, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, birthday.get(Calendar.MONTH));
        assertEquals(17, birthday.get(Calendar.DAY_OF_MONTH));
        // A new editor must show the stored values again after the restart.
        EditProfileActivity again = editor().get();
        assertEquals("Otto Lang", ((TextView) again.findViewById(R.id.edit_name)).getText().toString());
        assertEquals("Berlin", ((TextView) again.findViewById(R.id.edit_from)).getText().toString());
    }

    @Test
    public void blankNameAndAnUnpickedCityAreNotSavedWhenTheScreenPauses() {
        signUp("Paul", "paul@example.org");
        ActivityController<EditProfileActivity> editor = editor();
        EditProfileActivity edit = editor.get();
        ((TextView) edit.findViewById(R.id.edit_name)).setText("  ");
        ((TextView) edit.findViewById(R.id.edit_about_text)).setText("Chess");
        ((TextView) edit.findViewById(R.id.edit_from)).setText("Atlantis");
        // Only pausing, not leaving: the edits are saved already.
        editor.pause();
        // Pausing alone must save, so the test waits for the about text on the profile.
        waitFor("the save", () -> "Chess".equals(App.getProfile().getAbout()));

        restart();
        assertEquals("Paul", App.getProfile().getName());
        assertEquals("Chess", App.getProfile().getAbout());
        assertTrue(TextUtils.isEmpty(App.getProfile().getLocation()));
    }

    @Test
    public void editsMadeWhileAPhotoUploadsStayWhenItFinishes() throws Exception {
        signUp("Rosa", "rosa@example.org");
        EditProfileActivity edit = editor().get();
        // The about text is changed after the picture has been picked but before the upload ends.
        pickPicture(edit, pickFromGallery(edit), "first");
        ((TextView) edit.findViewById(R.id.edit_about_text)).setText("Climbing");
        waitFor("the uploaded photo", () -> App.getProfile().getPhotos().size() == 1
                && App.getProfile().getPhotos().get(0).getId() != null);
        // The finished upload must not overwrite the field with older profile data.
        assertEquals("Climbing", ((TextView) edit.findViewById(R.id.edit_about_text)).getText().toString());
    }

    @Test
    public void uploadDeleteAndSetAnAvatar() throws Exception {
        signUp("Rita", "rita@example.org");
        EditProfileActivity edit = editor().get();
        uploadPicture(edit, "first");
        cancelCamera(edit);
        uploadPicture(edit, "second");
        List<Photo> photos = App.getProfile().getPhotos();
        Photo first = photos.get(0), second = photos.get(1);
        // The first photo uploaded becomes the default one (the avatar).
        assertTrue(first.isDefault());
        // The add tile, then the two photos.
        waitFor("the grid", () -> grid(edit).getAdapter().getCount() == 3);

        photoAction(edit, second, R.id.action_set_avatar);
        waitFor("the new avatar", () -> App.getProfile().getPhotos().get(1).isDefault());
        // Setting the avatar sets result code 7002 for the screen that started the editor.
        assertEquals(7002, shadowOf(edit).getResultCode());

        EditProfileActivity again = editor().get();
        // Deleting the avatar photo must leave the other one as the only photo.
        photoAction(again, first, R.id.action_delete_photos);
        waitFor("the deletion", () -> App.getProfile().getPhotos().size() == 1);
        assertEquals(second.getId(), App.getProfile().getPhotos().get(0).getId());
        // Deleting sets result code 7003.
        assertEquals(7003, shadowOf(again).getResultCode());
        waitFor("the grid", () -> grid(again).getAdapter().getCount() == 2);

        restart();
        assertEquals(1, App.getProfile().getPhotos().size());
        // After the restart, the remaining photo is the default one.
        assertTrue(App.getProfile().getPhotos().get(0).isDefault());
    }

    @Test
    public void theGridAndTheServerStopAtSixPhotos() throws Exception {
        signUp("Sara", "sara@example.org");
        EditProfileActivity edit = editor().get();
        // The loop fills the grid to one less than MAX_PHOTO_COUNT, so the add tile is still
        // shown.
        for (int i = 0; i < EditProfilePhotosAdapter.MAX_PHOTO_COUNT - 1; i++) {
            uploadPicture(edit, "photo" + i);
        }
        // While the gallery is open, the sixth photo comes from another device: the server refuses a seventh.
        ShadowActivity.IntentForResult pick = pickFromGallery(edit);
        // The server now holds MAX_PHOTO_COUNT photos, so the picked upload is refused.
        ProfileServer.addPhotos(server, "sara@example.org", 1);
        pickPicture(edit, pick, "late");
        waitFor("the error", () -> ShadowToast.showedToast(edit.getString(R.string.photo_upload_error)));
        // After the refusal, the local profile still holds MAX_PHOTO_COUNT - 1 photos.
        assertEquals(EditProfilePhotosAdapter.MAX_PHOTO_COUNT - 1, App.getProfile().getPhotos().size());

        restart();
        EditProfileActivity again = editor().get();
        // After the reload, the grid holds MAX_PHOTO_COUNT photos and no add tile.
        waitFor("the full grid", () -> grid(again).getAdapter().getCount() == EditProfilePhotosAdapter.MAX_PHOTO_COUNT);
        assertFalse(((EditProfilePhotosAdapter) grid(again).getAdapter()).isAddPhotoButton(0));
    }

    @Test
    public void changeEmailAndATakenOne() {
        signUp("Tina", "tina@example.org");
        EditProfileActivity edit = editor().get();
        View cancelled = emailDialog(edit);
        ((TextView) find(cancelled, "tina@example.org")).setText("tina.other@example.org");
        // Dismissing the dialog must keep the old email.
        cancelled.findViewById(R.id.button_dismiss_unlock).performClick();
        waitFor("the email dialog to close", () -> !cancelled.isAttachedToWindow());
        assertEquals("tina@example.org", App.getProfile().getEmail());

        View dialog = emailDialog(edit);
        TextView field = (TextView) find(dialog, "tina@example.org");
        View done = find(dialog, edit.getString(R.string.done));

        // A value without an address form gets the enter-email error.
        field.setText("nobody");
        done.performClick();
        waitFor("the error", () -> shows(dialog, edit.getString(R.string.auth_error_enter_email)));

        ProfileServer.woman(server, "Uma", "", 0);
        field.setText("uma@example.org");
        done.performClick();
        waitFor("the error", () -> shows(dialog, "Email is already registered"));

        field.setText("tina.new@example.org");
        done.performClick();
        waitFor("the new email", () -> "tina.new@example.org".equals(App.getProfile().getEmail()));
        waitFor("the editor", () -> shows(edit.getWindow().getDecorView(), "tina.new@example.org"));
        // Each mail is an array with the recipient first and the body second, and the new address
        // must get a mail containing "Confirm".
        assertTrue(server.mails().stream().anyMatch(mail -> mail[0].equals("tina.new@example.org") && mail[1].contains("Confirm")));
    }

    private View emailDialog(EditProfileActivity edit) {
        View email = find(edit.findViewById(R.id.edit_fragment).getRootView(), "tina@example.org");
        assertNotNull("the email field", email);
        email.performClick();
        FragmentManager form = edit.getSupportFragmentManager().findFragmentById(R.id.edit_fragment).getChildFragmentManager();
        // The dialog fragment is looked up by this tag in the form fragment's child manager.
        String tag = "com.gartavo.profile.edit.ChangeEmailDialog_TAG";
        waitFor("the email dialog", () -> form.findFragmentByTag(tag) != null && ((DialogFragment) form.findFragmentByTag(tag)).getDialog() != null
                && ((DialogFragment) form.findFragmentByTag(tag)).getDialog().isShowing());
        View dialog = ((DialogFragment) form.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        // Returns only once the dialog is bound to the current email.
        waitFor("the bound dialog", () -> shows(dialog, "tina@example.org"));
        return dialog;
    }
}
