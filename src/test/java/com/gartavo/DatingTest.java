package com.gartavo;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;

import com.gartavo.api.fatwood.responses.User;
import com.gartavo.dating.DatingFragment;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gartavo.server.DatingControl;

import static org.junit.Assert.assertEquals;

public class DatingTest extends AppTestCase {

    @Before
    public void onlyThisTestsUsers() {
        DatingControl.forgetUsers(server);
    }

    /** Women of 22 and 25 match a new man's filters (women, 18-26); a woman of 35 and a man don't. */
    private static void registerOthers() {
        DatingControl.addUser(server, "Wanda", 2, 22);
        DatingControl.addUser(server, "Xena", 2, 25);
        DatingControl.addUser(server, "Yola", 2, 35);
        DatingControl.addUser(server, "Zack", 1, 24);
    }

    static <T extends Fragment> T shown(NavigationActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    private static SwipeFlingAdapterView cards(NavigationActivity main) {
        waitFor("the dating screen", () -> shown(main, DatingFragment.class) != null && main.findViewById(R.id.dating_swipe_cards) != null);
        return main.findViewById(R.id.dating_swipe_cards);
    }

    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(((User) adapter.getItem(i)).getName());
        return names;
    }

    @Test
    public void cardsShowTheOthersThatMatchTheFilters() {
        registerOthers();
        SwipeFlingAdapterView cards = cards(signUp("Adam", "adam@example.org"));
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("Xena", "Wanda"), names(cards.getAdapter()));
    }

    @Test
    public void likeAndSkipTakeTheCardAwayAndReachTheServer() {
        registerOthers();
        SwipeFlingAdapterView cards = cards(signUp("Bob", "bob@example.org"));
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("Xena", "Wanda"), names(cards.getAdapter()));
        waitFor("the top card", () -> cards.getSelectedView() != null);

        cards.getSelectedView().findViewById(R.id.btn_like).performClick();
        waitFor("the like", () -> DatingControl.rated(server, "bob@example.org", true).contains("Xena"));
        waitFor("one card left", () -> names(cards.getAdapter()).equals(Arrays.asList("Wanda")));

        waitFor("the next card", () -> cards.getSelectedView() != null);
        cards.getSelectedView().findViewById(R.id.btn_dislike).performClick();
        waitFor("the skip", () -> DatingControl.rated(server, "bob@example.org", false).contains("Wanda"));
        waitFor("no cards left", () -> cards.getAdapter().getCount() == 0);
    }
}
