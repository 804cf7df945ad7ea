/*
 * Defines the fixed set of left-menu entries and builds the ordered menu from app config. Each
 * constant carries an id, a title string resource, icon resources indexed by design version, two
 * action string resources, and switchable and stored flags. createList walks the id list from
 * App.getAppConfig().getLeftMenu(), maps each id to a constant with getItemFor, drops unmapped ids
 * and the BALANCE id, then removes the first LOGOUT entry. Enum constants are single shared
 * instances, so the view model stored on each one is seen by every list built from it until
 * createList is asked to clear it.
 */
package com.gartavo.navigation;

import com.gartavo.App;
import com.gartavo.R;

import java.util.ArrayList;
import java.util.List;

public enum NavigationItem {

    /**
     * All of PROFILE's icon ids are 0. The profile row's holder shows an avatar and never asks
     * this item for an icon.
     */
    PROFILE(
            Id.PROFILE,
            R.string.title_profile,
            new int[]{0, 0, 0},
            R.string.ga_myprofile,
            R.string.ce_tap_menu_my_profile,
            false,
            false),
    /**
     * DATING is the only switchable entry. Like LOGOUT, it uses the six-argument constructor, so
     * isStored defaults to true.
     */
    DATING(
            Id.DATING,
            R.string.title_dating,
            new int[]{0, R.drawable.ic_menu_dating_selector, R.drawable.ic_menu_dating_2_selector},
            R.string.ga_dating,
            R.string.ce_tap_menu_dating,
            true),
    MESSAGES(
            Id.MESSAGES,
            R.string.title_messages,
            new int[]{0, R.drawable.ic_menu_msg_selector, R.drawable.ic_menu_msg_2_selector},
            R.string.ga_messages,
            R.string.ce_tap_menu_dialogs,
            false,
            false),
    /**
     * The SETTINGS entry takes its title from the search title resource.
     */
    SETTINGS(
            Id.SETTINGS,
            R.string.title_search,
            new int[]{0, R.drawable.ic_menu_search_selector, R.drawable.ic_menu_search_2_selector},
            R.string.ga_settings,
            R.string.ce_tap_menu_search_settings,
            false,
            false),
    TOPUP(
            Id.TOPUP,
            R.string.title_topup,
            new int[]{0, R.drawable.ic_menu_topup_selector, R.drawable.ic_menu_topup_2_selector},
            R.string.ga_popup_top_up,
            R.string.ce_tap_menu_top_up,
            false,
            false),
    INVITE(
            Id.INVITE,
            R.string.title_invite_friends,
            new int[]{0, R.drawable.ic_menu_invite_selector, R.drawable.ic_menu_invite_2_selector},
            R.string.ga_popup_share,
            R.string.ce_tap_menu_share,
            false,
            false),
    RATE(
            Id.RATE,
            R.string.title_rate,
            new int[]{0, R.drawable.ic_menu_rate_selector, R.drawable.ic_menu_rate_2_selector},
            R.string.ga_popup_rate_start,
            R.string.ce_tap_menu_rate,
            false,
            false),
    SUPPORT(
            Id.SUPPORT,
            R.string.title_support,
            new int[]{0, R.drawable.ic_menu_support_selector, R.drawable.ic_menu_support_2_selector},
            R.string.ga_premium_support,
            R.string.ce_tap_menu_premium_support,
            false,
            false),
    /**
     * LOGOUT uses the same icon for both designs. createList always drops it from the list it
     * returns.
     */
    LOGOUT(
            Id.LOGOUT,
            R.string.logout,
            new int[]{0, R.drawable.ic_nav_exit, R.drawable.ic_nav_exit},
            R.string.ga_btn_logout,
            R.string.ce_skip_event,
            false
    );

    private final int mId;
    private final int mNameResId;
    /**
     * The array index is the left-menu design version. Every constant puts 0 at index 0, and
     * getIconResId(int) never returns that slot.
     */
    private final int[] mIconResId;
    private final int mGaActionResId;
    private final int mCeActionResId;
    private boolean mIsSwitchable;
    private boolean mIsStored;
    /**
     * This field can be changed and lives on a shared enum constant, so a model set here stays
     * attached across menu rebuilds. Only setViewModel(null), reached through createList(...,
     * true), clears it.
     */
    private NavigationItemViewModel mViewModel;

    public NavigationItemViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(NavigationItemViewModel viewModel) {
        mViewModel = viewModel;
    }

    /**
     * Shorthand for items that are stored: it passes isStored = true.
     */
    NavigationItem(int id, int nameResId, int iconResIds[], int gaActionResId, int ceActionResId, boolean isSwitchable) {
        this(id, nameResId, iconResIds, gaActionResId, ceActionResId, isSwitchable, true);
    }

    NavigationItem(int id, int nameResId, int iconResIds[], int gaActionResId,
                   int ceActionResId, boolean isSwitchable, boolean isStored) {
        mId = id;
        mNameResId = nameResId;
        mIconResId = iconResIds;
        mIsSwitchable = isSwitchable;
        mIsStored = isStored;
        mGaActionResId = gaActionResId;
        mCeActionResId = ceActionResId;
    }

    /**
     * Returns the icon for design 1. It depends on every icon array having at least two slots,
     * which holds for all constants here.
     */
    public int getIconResId() {
        return mIconResId[1];
    }

    private int getGaActionResId() {
        return mGaActionResId;
    }

    public int getCeActionResId() {
        return mCeActionResId;
    }

    /**
     * Versions are accepted only inside 1..length-1. With a three-slot array, version 2 returns
     * index 2, while versions 0 and 3 fall back to index 1.
     */
    public int getIconResId(int designVersion) {
        if (designVersion > 0 && designVersion < mIconResId.length)
            return mIconResId[designVersion];
        else
            return getIconResId(); // out-of-range versions fall back to the first design's icon
    }

    public int getId() {
        return mId;
    }

    public int getNameStringId() {
        return mNameResId;
    }

    public boolean isSwitchable() {
        return mIsSwitchable;
    }

    public boolean isStored() {
        return mIsStored;
    }

    /**
     * Only RATE changes its action resource. When the app is already rated, the feedback action is
     * reported instead of the item's own one; this matches the title switch in
     * NavigationItemRateViewHolder.
     */
    public static int getCorrectGaActionResId(NavigationItem item, boolean isAppRated) {
        if (item.getId() == Id.RATE && isAppRated) {
            return R.string.ga_popup_rate_feedback;
        }
        return item.getGaActionResId();
    }

    /**
     * These are the integer ids that config uses in the left-menu list. BALANCE has no enum
     * constant because it controls the top-up block rather than a row, and UNKNOWN is not mapped
     * by getItemFor.
     */
    public static class Id {
        public static final int UNKNOWN = -1;
        public static final int PROFILE = 0;
        public static final int DATING = 1;
        public static final int MESSAGES = 2;
        public static final int SETTINGS = 3;
        public static final int TOPUP = 4;
        public static final int INVITE = 5;
        public static final int LOGOUT = 6;
        public static final int BALANCE = 7;
        public static final int RATE = 8;
        public static final int SUPPORT = 9;
    }

    /**
     * Returns null for BALANCE, UNKNOWN and any id not listed, so callers must check for null
     * before using the result.
     */
    private static NavigationItem getItemFor(int id) {
        NavigationItem item;
        switch (id) {
            case Id.PROFILE:
                item = NavigationItem.PROFILE;
                break;
            case Id.DATING:
                item = NavigationItem.DATING;
                break;
            case Id.MESSAGES:
                item = NavigationItem.MESSAGES;
                break;
            case Id.SETTINGS:
                item = NavigationItem.SETTINGS;
                break;
            case Id.TOPUP:
                item = NavigationItem.TOPUP;
                break;
            case Id.INVITE:
                item = NavigationItem.INVITE;
                break;
            case Id.LOGOUT:
                item = NavigationItem.LOGOUT;
                break;
            case Id.RATE:
                item = NavigationItem.RATE;
                break;
            case Id.SUPPORT:
                item = NavigationItem.SUPPORT;
                break;
            default:
                item = null;
        }
        return item;
    }

    /**
     * Builds the menu without clearing cached view models.
     */
    public static List<NavigationItem> createList(boolean hasBalance) {
        return createList(hasBalance, false);
    }

    /**
     * Keeps the order given by config and keeps duplicate ids as separate entries. Example: the
     * ids [0, 7, 1, 6, 99] give [PROFILE, DATING]. 7 is BALANCE, 6 is removed as LOGOUT, and 99
     * does not map to any item.
     */
    public static List<NavigationItem> createList(boolean hasBalance, boolean isForResetViewModels) {
        final ArrayList<Integer> leftMenu = App.getAppConfig().getLeftMenu();
        final List<NavigationItem> menuItems = new ArrayList<>();
        for (int i : leftMenu) {
            final NavigationItem item = getItemFor(i);
            // Clearing happens before the filter below, so it also resets items that are left out
            // of the result, such as LOGOUT.
            if (isForResetViewModels && item != null) {
                item.setViewModel(null);
            }
            // BALANCE is shown by TopupHolderController.update rather than as a row.
            if (item == null || i == Id.BALANCE) {
                continue;
            }
            menuItems.add(item);
        }
        // List.remove(Object) removes only the first LOGOUT and does nothing if LOGOUT is absent.
        menuItems.remove(NavigationItem.getItemFor(Id.LOGOUT));
        return menuItems;
    }

}
