/*
 * Tests the signed-in main screen's left menu and toolbar under Robolectric. Each test signs up a
 * new user, then picks NavigationItem entries through DatingTest.menu and waits for the fragment
 * each one shows, the intent it starts, or the credits dialog it opens. Before any activity
 * exists, the data and billing services are registered with the shadow application so that the
 * screens' bindService calls reach a real binder. The drawer animates only as it is drawn, so
 * slideMenu and the toolbar test redraw the decor view while they poll, and they first idle the
 * main looper past the drawer's self-closing on start.
 */
package com.gartavo;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.chat.ChatActivity;
import com.gartavo.data.BaseDataService;
import com.gartavo.dating.DatingFragment;
import com.gartavo.dialogs.ContactsFragment;
import com.gartavo.navigation.NavigationItem;
import com.gartavo.profile.ProfileFragmentOwn;
import com.gartavo.settings.SettingsFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.gartavo.DatingTest.menu;
import static com.gartavo.DatingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NavigationTest extends AppTestCase {

    /**
     * This runs before each test's signUp, so the binders are in place when the first screen
     * binds.
     */
    @Before
    public void bindServices() {
        bind(BaseDataService.class);
        bind(BaseGoogleBillingService.class);
    }

    /** Robolectric creates no service for bindService: the screens get the real one's binder. */
    private static void bind(Class<? extends Service> service) {
        // The intent is matched with the package set, and the binder comes from a service that
        // Robolectric really creates, so the screen talks to a live service object.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service).setPackage(app.getPackageName()), new ComponentName(app, service),
                Robolectric.setupService(service).onBind(null));
    }

    private static Intent nextStarted() {
        // This pops the oldest recorded start and returns null once none remain, so the loop after
        // sign-up can drain the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        NavigationActivity main = signUp("Lena", "lena@example.org");
        // Dating is expected without any menu choice, because the menu picks it on the first
        // start.
        waitFor("dating, chosen on the first start", () -> shown(main, DatingFragment.class) != null);

        menu(main, NavigationItem.PROFILE);
        waitFor("the profile", () -> shown(main, ProfileFragmentOwn.class) != null);
        menu(main, NavigationItem.MESSAGES);
        waitFor("the contacts", () -> shown(main, ContactsFragment.class) != null);
        menu(main, NavigationItem.SETTINGS);
        waitFor("the filters", () -> shown(main, SettingsFragment.class) != null);
        // The settings page is titled with the search string, not with a settings name.
        assertEquals(main.getString(R.string.title_search), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        menu(main, NavigationItem.DATING);
        waitFor("dating", () -> shown(main, DatingFragment.class) != null);
    }

    @Test
    public void menuItemsThatOpenOtherScreens() {
        NavigationActivity main = signUp("Mark", "mark@example.org");
        while (nextStarted() != null) ;

        // The loop above discarded the starts left over from sign-up, so each nextStarted below
        // returns what the chosen item itself started.
        menu(main, NavigationItem.INVITE);
        Intent invite = nextStarted();
        // Invite wraps a share intent in a chooser; the inner intent is read from EXTRA_INTENT and
        // carries the configured share text.
        assertEquals(Intent.ACTION_CHOOSER, invite.getAction());
        Intent share = invite.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(App.getAppConfig().getShareText(), share.getStringExtra(Intent.EXTRA_TEXT));

        menu(main, NavigationItem.RATE);
        // Rate opens the store page for this package through a market: URI.
        assertEquals("market://details?id=com.gartavo", nextStarted().getDataString());

        menu(main, NavigationItem.SUPPORT);
        assertEquals(ChatActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The top-up button in the layout opens the same dialog, found by its fragment tag.
        main.findViewById(R.id.topup_btn_buy).performClick();
        waitFor("the credits dialog", () -> main.getSupportFragmentManager().findFragmentByTag("com.gartavo.chat.BuyCreditsDialog_TAG") != null);
    }

    @Test
    public void toolbarButtonOpensTheMenu() {
        NavigationActivity main = signUp("Nina", "nina@example.org");
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View home = null;
        // The loop keeps the last ImageButton among the toolbar's children, taken here as the
        // navigation button; if there is none, home stays null and the click throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) home = toolbar.getChildAt(i);
        }
        // The menu closes itself a moment after its first item is chosen on start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Without the idle above, the self-closing would shut the drawer that this click opens.
        home.performClick();
        // The drawer slides as it is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The canvas is 1 by 1 because only the draw call matters, which moves the slide forward,
        // not the pixels.
        waitFor("the open menu", () -> {
            main.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    /** Opens the left menu, or waits for it to shut: it slides as it is drawn. */
    private static void slideMenu(NavigationActivity main, boolean open) {
        // The same polling loop serves both directions, because the condition compares
        // isDrawerOpen with the wanted state.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        if (open) {
            // The menu closes itself a moment after an item is chosen (the first one on start).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The wait comes first: opening before the self-close runs would see the drawer shut
            // again.
            drawer.openDrawer(GravityCompat.START);
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        waitFor(open ? "the open menu" : "the closed menu", () -> {
            main.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    @Test
    public void backClosesTheOpenMenuFirst() {
        NavigationActivity main = signUp("Olga", "olga@example.org");
        slideMenu(main, true);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        slideMenu(main, false);
    }

    @Test
    public void chosenPageKeepsItsTitleWhenTheMenuCloses() {
        // Choosing Messages while the drawer is open must leave the messages title in place after
        // the drawer has closed.
        NavigationActivity main = signUp("Petra", "petra@example.org");
        slideMenu(main, true);
        menu(main, NavigationItem.MESSAGES);
        slideMenu(main, false);
        assertEquals(main.getString(R.string.title_messages), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void recreatedMenuReopensTheLastStoredScreen() {
        NavigationActivity main = signUp("Sara", "sara@example.org");
        menu(main, NavigationItem.PROFILE);
        menu(main, NavigationItem.DATING);
        menu(main, NavigationItem.MESSAGES);
        Bundle state = new Bundle();
        // This fills the bundle as the system would before destroying the activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);

        // The same intent and the saved bundle go through create, start and resume, as in a
        // recreation.
        NavigationActivity again = Robolectric.buildActivity(NavigationActivity.class, main.getIntent()).setup(state).get();
        waitFor("dating", () -> shown(again, DatingFragment.class) != null);
        assertNull(shown(again, ProfileFragmentOwn.class));
    }

    @Test
    public void topUpRowOpensTheCreditsDialog() {
        // The Top-up menu row opens the same tagged credits dialog as the toolbar button.
        NavigationActivity main = signUp("Rita", "rita@example.org");
        menu(main, NavigationItem.TOPUP);
        waitFor("the credits dialog", () -> main.getSupportFragmentManager().findFragmentByTag("com.gartavo.chat.BuyCreditsDialog_TAG") != null);
    }
}
