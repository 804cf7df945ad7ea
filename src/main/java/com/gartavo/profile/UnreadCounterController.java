package com.gartavo.profile;

/**
 * Keeps the number of unread messages for the badges.
 */
public class UnreadCounterController {

    private static final int MAX_SHOWN = 99;

    private int mCounter;

    public void setCounter(int counter) {
        mCounter = Math.max(counter, 0);
    }

    /**
     * Badge text: empty for none, "99+" above 99.
     */
    public static String counterToString(int counter) {
        if (counter <= 0) {
            return "";
        }
        return counter > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(counter);
    }
}
