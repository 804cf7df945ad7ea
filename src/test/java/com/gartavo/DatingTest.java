/*
 * Robolectric tests of the dating screens: swipe cards and tiles, a card's profile with
 * full-screen photo and video, the search filters, the prompts for a missing sex, age or photo,
 * and the search request itself. Before each test the server forgets other users and the photo
 * prompt's counter is reset. Each test then adds users through DatingControl, signs up and acts on
 * views, with clicks or with MotionEvents it builds itself. It waits until the UI or the server's
 * record of likes, skips and search parameters shows the result. Shared helpers find a shown
 * fragment, tap a left-menu row and relaunch the app as a new session with the profile loaded
 * again.
 */
package com.gartavo;

import android.graphics.SurfaceTexture;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.gartavo.api.fatwood.requests.SearchGetListRequest;
import com.gartavo.api.fatwood.requests.SearchLikeRequest;
import com.gartavo.api.fatwood.requests.SearchSkipRequest;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.SearchList;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.dating.DatingFragment;
import com.gartavo.dating.DatingTilesAdapter;
import com.gartavo.dating.DatingTilesFragment;
import com.gartavo.dating.SearchLoadingFragment;
import com.gartavo.dating.VideoDialog;
import com.gartavo.navigation.LeftMenuAdapter;
import com.gartavo.navigation.NavigationDrawerFragment;
import com.gartavo.navigation.NavigationItem;
import com.gartavo.profile.ProfilePhotosAdapter;
import com.gartavo.profile.edit.EditProfileActivity;
import com.gartavo.settings.SettingsFragment;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import gartavo.server.DatingControl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DatingTest extends AppTestCase {

    @Before
    public void onlyThisTestsUsers() throws Exception {
        // Drops users added by earlier tests, so each test's cards hold only the users it adds.
        DatingControl.forgetUsers(server);
        // The photo prompt counts its tries in a static, as a new process would start it.
        Field tries = DatingFragment.class.getDeclaredField("showTakePhotoTriesCount");
        tries.setAccessible(true);
        // Set by reflection; the target is null because the field is static.
        tries.set(null, 0);
        // Clears an app-wide flag an earlier test may have left set.
        App.setTempPhotoUploadStarted(false);
    }

    /** Women of 22 and 25 match a new man's filters (women, 18-26); a woman of 35 and a man don't. */
    private static void registerOthers() {
        // The third argument is the sex code (2 for the women and 1 for the man, as the list above
        // shows) and the fourth the age.
        DatingControl.addUser(server, "Wanda", 2, 22);
        DatingControl.addUser(server, "Xena", 2, 25);
        DatingControl.addUser(server, "Yola", 2, 35);
        DatingControl.addUser(server, "Zack", 1, 24);
    }

    /**
     * Only the activity's own fragment manager is searched, not child managers; the first added
     * fragment of the type wins, and null means none is shown.
     */
    static <T extends Fragment> T shown(NavigationActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    /** Taps the item's row in the left menu. */
    static void menu(NavigationActivity main, NavigationItem item) {
        RecyclerView list = main.findViewById(R.id.navigation_menu_list);
        int row = ((LeftMenuAdapter) list.getAdapter()).indexOf(item);
        // A RecyclerView only has holders for rows laid out on screen, so the row is scrolled into
        // view and awaited before it is clicked.
        list.scrollToPosition(row);
        waitFor("the menu row", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitFor("the item's screen", () -> true);
    }

    static NavigationActivity relaunch() {
        // The session's own events (sent just after it) must reach the old process first.
        long settled = System.currentTimeMillis() + 300;
        waitFor("the session's events", () -> System.currentTimeMillis() > settled);
        ((App) App.getContext()).getManager().logout();
        waitFor("the last events", () -> true);
        // With the profile cleared, the relaunched screen has to load it again, which the wait on
        // isProfileLoaded covers.
        App.setProfile(null);
        NavigationActivity main = launch();
        waitFor("the profile", App::isProfileLoaded);
        return main;
    }

    /** The cards, once the search has filled them. */
    private static SwipeFlingAdapterView cards(NavigationActivity main) {
        waitFor("the cards", () -> {
            // The cards view is only looked up while DatingFragment is shown; the wait passes once
            // its adapter holds at least one user.
            SwipeFlingAdapterView cards = shown(main, DatingFragment.class) == null ? null : main.findViewById(R.id.dating_swipe_cards);
            return cards != null && cards.getAdapter() != null && cards.getAdapter().getCount() > 0;
        });
        // Looked up again, since the lambda's own variable does not outlive it.
        return main.findViewById(R.id.dating_swipe_cards);
    }

    /** Opens the top card's profile, which must be the given user's, and taps its photo to go full screen. */
    private static void topCardsPhotoFullScreen(NavigationActivity main, String user) {
        SwipeFlingAdapterView cards = cards(main);
        waitFor("the top card", () -> cards.getSelectedView() != null);
        cards.getSelectedView().findViewById(R.id.btn_open_profile).performClick();
        TextView name = main.findViewById(R.id.profile_dating_drag_name_holder);
        waitFor("the profile", () -> name.isShown() && name.getText().toString().startsWith(user));

        DatingFragment dating = shown(main, DatingFragment.class);
        waitFor("the photo", () -> dating.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null && f.getView().isShown()));
        // The first child fragment that has a view is taken as the photo; a tap is a DOWN then an
        // UP at (50, 50), 10 ms apart.
        View photo = dating.getChildFragmentManager().getFragments().stream().filter(f -> f.getView() != null).findFirst().get().getView();
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 50, 0));
        View toolbar = main.findViewById(R.id.toolbar);
        // The toolbar being GONE is what this code takes as full screen.
        waitFor("full screen", () -> toolbar.getVisibility() == View.GONE);
    }

    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        // Each item is cast to User, so the adapter must hold users only.
        for (int i = 0; i < adapter.getCount(); i++) names.add(((User) adapter.getItem(i)).getName());
        return names;
    }

    /** A search as the dating screen makes it, once the server may show everyone again. */
    private static List<User> search() {
        DatingControl.forgetServed(server);
        List<User> found = new ArrayList<>();
        AtomicBoolean done = new AtomicBoolean();
        SearchGetListRequest request = new SearchGetListRequest(10);
        // onError adds nothing and only onEnd sets done, so a failed search returns an empty list
        // once onEnd runs.
        request.setListener(new IApiListener<SearchList>() {
            @Override
            public void onSuccess(SearchList response) {
                found.addAll(response.getUsers());
            }

            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onEnd() {
                done.set(true);
            }
        });
        request.exec();
        waitFor("the search", done::get);
        return found;
    }

    private static void drag(View bar, float from, float to) {
        // A press at x = from, one move to x = to and a release there, 10 ms apart, all at y = 10.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void cardsShowTheOthersThatMatchTheFilters() {
        registerOthers();
        SwipeFlingAdapterView cards = cards(signUp("Adam", "adam@example.org"));
        // Only the two women within 18 to 26 appear, the 25-year-old first; the 35-year-old and
        // the man are left out.
        assertEquals(Arrays.asList("Xena", "Wanda"), names(cards.getAdapter()));
    }

    @Test
    public void likeAndSkipTakeTheCardAwayAndReachTheServer() {
        registerOthers();
        SwipeFlingAdapterView cards = cards(signUp("Bob", "bob@example.org"));
        waitFor("the top card", () -> cards.getSelectedView() != null);

        // The like must show on the server as rated true and take the card away, leaving only the
        // other woman.
        cards.getSelectedView().findViewById(R.id.btn_like).performClick();
        waitFor("the like", () -> DatingControl.rated(server, "bob@example.org", true).contains("Xena"));
        waitFor("one card left", () -> names(cards.getAdapter()).equals(Collections.singletonList("Wanda")));

        waitFor("the next card", () -> cards.getSelectedView() != null);
        cards.getSelectedView().findViewById(R.id.btn_dislike).performClick();
        waitFor("the skip", () -> DatingControl.rated(server, "bob@example.org", false).contains("Wanda"));
        waitFor("no cards left", () -> cards.getAdapter().getCount() == 0);
        // The liked set is exactly one user, so the skip was not stored as a like.
        assertEquals(Collections.singleton("Xena"), DatingControl.rated(server, "bob@example.org", true));
    }

    @Test
    public void tappingACardShowsItsProfileAndAPhotoTapGoesFullScreen() {
        registerOthers();
        // Giving this user a photo makes sure her profile has a photo page to tap.
        DatingControl.addPhoto(server, "Xena");
        NavigationActivity main = signUp("Bill", "bill@example.org");
        SwipeFlingAdapterView cards = cards(main);
        TextView name = main.findViewById(R.id.profile_dating_drag_name_holder);
        View toolbar = main.findViewById(R.id.toolbar);
        topCardsPhotoFullScreen(main, "Xena");

        // The first back leaves full screen and the second the profile; opening a profile rates
        // nobody, so both cards are still there.
        main.onBackPressed();
        waitFor("the profile again", () -> toolbar.getVisibility() == View.VISIBLE && name.isShown());
        main.onBackPressed();
        waitFor("the cards again", () -> !name.isShown());
        assertEquals(Arrays.asList("Xena", "Wanda"), names(cards.getAdapter()));
    }

    @Test
    public void newPhotosOfTheProfileShownFullScreenBringTheToolbarBack() throws Exception {
        Peer nina = Peer.signUp("Nina", "nina@example.org");
        DatingControl.addPhoto(server, "Nina");
        NavigationActivity main = signUp("Karl", "karl@example.org");
        TextView name = main.findViewById(R.id.profile_dating_drag_name_holder);
        View toolbar = main.findViewById(R.id.toolbar);
        topCardsPhotoFullScreen(main, "Nina");

        // Her second message changes the dialog; its status brings her photos anew.
        nina.sendText(App.getProfile().getUserId(), "Hi");
        nina.sendText(App.getProfile().getUserId(), "Are you there?");
        waitFor("the toolbar again", () -> toolbar.getVisibility() == View.VISIBLE && name.isShown());
        main.onBackPressed();
        waitFor("the cards again", () -> !name.isShown());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void swipingACardLeftLikesIt() {
        registerOthers();
        SwipeFlingAdapterView cards = cards(signUp("Beth", "beth@example.org"));
        waitFor("the top card", () -> cards.getSelectedView() != null);
        View card = cards.getSelectedView();
        // The drag starts at the card's centre and goes one full card width to the left in two
        // moves, 50 ms apart, before the release.
        float x = card.getWidth() / 2f, y = card.getHeight() / 2f;
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x - card.getWidth() / 2f, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x - card.getWidth(), y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, x - card.getWidth(), y, 0));
        waitFor("the like", () -> DatingControl.rated(server, "beth@example.org", true).contains("Xena"));
        waitFor("one card left", () -> names(cards.getAdapter()).equals(Collections.singletonList("Wanda")));
    }

    @Test
    public void tilesShowTheSameUsersWhenTheOptionsAskForTiles() {
        registerOthers();
        // View code 1 asks for tiles; the finally block puts back 2, so later tests get cards even
        // if this one fails.
        DatingControl.setSearchView(server, 1);
        try {
            NavigationActivity main = signUp("Carl", "carl@example.org");
            waitFor("the tiles", () -> shown(main, DatingTilesFragment.class) != null);
            // The grid is taken to be the first child of the tiles fragment's root view.
            RecyclerView grid = (RecyclerView) ((ViewGroup) shown(main, DatingTilesFragment.class).getView()).getChildAt(0);
            waitFor("the filled grid", () -> grid.getChildCount() > 0);
            DatingTilesAdapter tiles = (DatingTilesAdapter) grid.getAdapter();
            // Two tiles, in the same order as the cards show them.
            assertEquals(2, tiles.getItemCount());
            assertEquals(Arrays.asList("Xena", "Wanda"), Arrays.asList(tiles.getItem(0).getName(), tiles.getItem(1).getName()));
        } finally {
            DatingControl.setSearchView(server, 2);
        }
    }

    @Test
    public void userWithNoSexIsAskedForIt() {
        signUp("Dana", "dana@example.org");
        // The sex is cleared after sign-up, so only the relaunched session loads a profile without
        // it.
        DatingControl.clearSex(server, "dana@example.org");
        NavigationActivity main = relaunch();
        NavigationDrawerFragment drawer = shown(main, NavigationDrawerFragment.class);
        String tag = "com.gartavo.profile.edit.ChooseSexDialog_TAG";
        // The choice is a child of the drawer fragment, not of the activity.
        waitFor("the sex choice", () -> drawer.getChildFragmentManager().findFragmentByTag(tag) != null);
        ListView choices = ((AlertDialog) ((android.support.v4.app.DialogFragment) drawer.getChildFragmentManager()
                .findFragmentByTag(tag)).getDialog()).getListView();
        // Clicking position 1 of the list is expected to save sex code 2 on the server.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        waitFor("the saved sex", () -> DatingControl.sex(server, "dana@example.org") == 2);
        waitFor("the closed choice", () -> drawer.getChildFragmentManager().findFragmentByTag(tag) == null);
    }

    @Test
    public void searchLoadingOffersTheFiltersWhenNobodyIsFound() {
        // No other users are added, so the search finds nobody.
        NavigationActivity main = signUp("Emil", "emil@example.org");
        waitFor("the search screen", () -> shown(main, SearchLoadingFragment.class) != null);
        View loading = shown(main, SearchLoadingFragment.class).getView();
        waitFor("nobody found", () -> loading.findViewById(R.id.no_new_users_text).getVisibility() == View.VISIBLE);
        TextView button = loading.findViewById(R.id.invite_friends_button);
        // The button's label, not its id, shows that it leads to the filters.
        assertEquals(main.getString(R.string.change_settings), button.getText().toString());
        button.performClick();
        waitFor("the filters", () -> shown(main, SettingsFragment.class) != null);
    }

    @Test
    public void userWithoutPhotoIsAskedForOneAtOnceThenEverySeventhCard() {
        // Eight women aged 20 to 27; with the 18 to 26 filter seven of them match, one for each
        // pass of the loop below.
        for (int i = 0; i < 8; i++) DatingControl.addUser(server, "Woman" + i, 2, 20 + i);
        NavigationActivity main = signUp("Finn", "finn@example.org");
        String tag = "ChoosePhotoMethodDialog";
        // The prompt comes at once after sign-up and is dismissed before any card is rated.
        waitFor("the photo prompt", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).dismiss();

        SwipeFlingAdapterView cards = cards(main);
        for (int i = 1; i <= 7; i++) {
            // Each like waits until no prompt is open, so a prompt from the card before cannot
            // hide the next card.
            waitFor("the top card", () -> cards.getSelectedView() != null && main.getSupportFragmentManager().findFragmentByTag(tag) == null);
            int left = cards.getAdapter().getCount();
            cards.getSelectedView().findViewById(R.id.btn_like).performClick();
            waitFor("the next card", () -> cards.getAdapter().getCount() == left - 1);
            // The prompt may only be open after the seventh like: i == 7 is true on that pass
            // alone.
            assertEquals("prompt after card " + i, i == 7, main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        }
    }

    @Test
    public void aPhotoFromThePromptJoinsTheOwnProfile() throws Exception {
        NavigationActivity main = signUp("Hugo", "hugo@example.org");
        String tag = "ChoosePhotoMethodDialog";
        waitFor("the photo prompt", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((AlertDialog) ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the prompt starts an activity for a result; that request goes to
        // ProfileTest.pickPicture, which answers it with a picture.
        ProfileTest.pickPicture(main, shadowOf(main).getNextStartedActivityForResult(), "prompt");
        waitFor("the photo in the own profile", () -> App.getProfile().getAvatar() != null);
    }

    @Test
    public void userWithoutAgeIsAskedForIt() {
        registerOthers();
        NavigationActivity first = signUp("Fritz", "fritz@example.org");
        // The first screen's search ends (and offers no prompt) before the age goes: it stays alive here.
        waitFor("the first search", () -> first.getSupportFragmentManager().findFragmentByTag("com.gartavo.SearchLoadingDialog_TAG") == null);
        // Clearing the age only now leaves the first session's search untouched; forgetting what
        // was served lets the relaunch find users again and show the cards.
        DatingControl.clearAge(server, "fritz@example.org");
        DatingControl.forgetServed(server);
        NavigationActivity again = relaunch();
        waitFor("the cards", () -> shown(again, DatingFragment.class) != null);
        DatingFragment dating = shown(again, DatingFragment.class);
        // The age prompt is a child of the dating fragment.
        waitFor("the age prompt", () -> dating.getChildFragmentManager().findFragmentByTag("com.gartavo.ForceAgeSetDialog_TAG") != null);
        waitFor("the bound prompt", () -> true);
        ((android.support.v4.app.DialogFragment) dating.getChildFragmentManager().findFragmentByTag("com.gartavo.ForceAgeSetDialog_TAG"))
                .getDialog().findViewById(R.id.set_age_button).performClick();
        // The button's effect is read from the application shadow's record of started activities.
        assertEquals(EditProfileActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingTheFiltersChangesWhoComesNext() {
        registerOthers();
        NavigationActivity main = signUp("Gus", "gus@example.org");
        assertEquals(Arrays.asList("Xena", "Wanda"), names(cards(main).getAdapter()));

        menu(main, NavigationItem.SETTINGS);
        waitFor("the filters", () -> shown(main, SettingsFragment.class) != null);
        CheckBox man = shown(main, SettingsFragment.class).getView().findViewById(R.id.man_checkbox);
        man.performClick();
        // A second tap can't leave both boxes empty.
        man.performClick();
        assertTrue(man.isChecked());
        assertFalse(((CheckBox) shown(main, SettingsFragment.class).getView().findViewById(R.id.woman_checkbox)).isChecked());
        // Index 0 of the saved search parameters is the sex filter; 1 means men, the man's code
        // used when users are added.
        waitFor("the saved filters", () -> DatingControl.searchParams(server, "gus@example.org")[0] == 1);

        menu(main, NavigationItem.DATING);
        // Only the 24-year-old man fits the men filter.
        assertEquals(Collections.singletonList("Zack"), names(cards(main).getAdapter()));
    }

    @Test
    public void theAgeBarsTopMeansOlderTooAndItsThumbsKeepApart() {
        // The 80-year-old can only be found once the bar's top means "and older".
        DatingControl.addUser(server, "Olga", 2, 80);
        DatingControl.addUser(server, "Wanda", 2, 22);
        View bar = ageBar(signUp("Hank", "hank@example.org"));

        // The first drag presses and lets go at the bar's right end; the second drags from the
        // left end to the right end, so the low thumb goes as far as the high one allows.
        drag(bar, bar.getWidth(), bar.getWidth());
        drag(bar, 0, bar.getWidth());
        // 70 is the bar's top ("70+"): the server is sent 99; the low thumb stops 5 years below it.
        waitFor("the saved filters", () -> DatingControl.searchParams(server, "hank@example.org")[2] == 99);
        // Index 0 is the sex, 1 the lowest age and 2 the highest: 2, then 65, five below 70, then
        // 99. Searching with them finds the 80-year-old but not the 22-year-old.
        assertArrayEquals(new int[]{2, 65, 99}, DatingControl.searchParams(server, "hank@example.org"));
        assertEquals(Collections.singletonList("Olga"), names(search()));
    }

    @Test
    public void aFilterForBothSexesStaysWhenTheAgeChanges() {
        signUp("Ines", "ines@example.org");
        // Set on the server directly; the relaunch loads it into the app.
        DatingControl.setSearchSex(server, "ines@example.org", Profile.UNI_SEX);
        View bar = ageBar(relaunch());

        drag(bar, bar.getWidth(), bar.getWidth());
        waitFor("the saved filters", () -> DatingControl.searchParams(server, "ines@example.org")[2] == 99);
        // Only the top age was dragged, so the filter for both sexes must still be saved.
        assertEquals(Profile.UNI_SEX, DatingControl.searchParams(server, "ines@example.org")[0]);
    }

    private static View ageBar(NavigationActivity main) {
        menu(main, NavigationItem.SETTINGS);
        waitFor("the filters", () -> shown(main, SettingsFragment.class) != null);
        View bar = shown(main, SettingsFragment.class).getView().findViewById(R.id.age_bar);
        // The drags use the bar's width as a coordinate, so it has to be laid out first.
        waitFor("the laid out bar", () -> bar.getWidth() > 0);
        return bar;
    }

    @Test
    public void searchLeavesOutWrongSexAgeAndTheLikedSkippedAndBlocked() {
        registerOthers();
        DatingControl.addUser(server, "Vera", 2, 23);
        signUp("Ivan", "ivan@example.org");
        // A block between this user and the newly signed-up one.
        DatingControl.block(server, "Vera", "ivan@example.org");
        List<User> found = search();
        // The blocked woman is the right sex and age yet is left out, as are the 35-year-old and
        // the man.
        assertEquals(Arrays.asList("Xena", "Wanda"), names(found));

        new SearchLikeRequest(found.get(0).getUserId()).exec();
        new SearchSkipRequest(found.get(1).getUserId()).exec();
        waitFor("the skip", () -> DatingControl.rated(server, "ivan@example.org", false).contains("Wanda"));
        // Once both found users are rated, a new search returns nobody.
        assertTrue(search().isEmpty());
    }

    @Test
    public void aProfileVideoTappedInTheCardsProfilePlaysToTheEndAndCloses() throws Exception {
        // The peer uploads these bytes as her profile video and gets back its link.
        String link = Peer.signUp("Vida", "vida@example.org").uploadVideo(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        // ShadowMediaPlayer gives that link a 1000 ms duration and no preparation delay, so
        // playback reaches its end after one second of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(1000, 0));
        NavigationActivity main = signUp("Jack", "jack@example.org");
        SwipeFlingAdapterView cards = cards(main);
        waitFor("the top card", () -> cards.getSelectedView() != null);
        cards.getSelectedView().findViewById(R.id.btn_open_profile).performClick();
        DatingFragment dating = shown(main, DatingFragment.class);
        waitFor("the video's play button", () -> playButton(dating) != null);
        playButton(dating).performClick();
        waitFor("the video", () -> dating.getChildFragmentManager().findFragmentByTag(VideoDialog.TAG) != null);
        VideoDialog video = (VideoDialog) dating.getChildFragmentManager().findFragmentByTag(VideoDialog.TAG);
        // The player starts once its surface is there (drawn by the GPU on a device).
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 480);
        // The dialog leaving on its own shows the video played to its end.
        waitFor("the end of the video", () -> !video.isAdded());
    }

    /** The play button over the shown medium of the profile, once it is a video's. */
    private static View playButton(DatingFragment dating) {
        for (Fragment f : dating.getChildFragmentManager().getFragments()) {
            ViewGroup page = f instanceof ProfilePhotosAdapter.PhotoPageFragment ? (ViewGroup) f.getView() : null;
            if (page != null && page.isShown() && page.getChildCount() > 1) return page.getChildAt(1);
        }
        return null;
    }

    private static List<String> names(List<User> users) {
        List<String> names = new ArrayList<>();
        for (User u : users) names.add(u.getName());
        return names;
    }
}
