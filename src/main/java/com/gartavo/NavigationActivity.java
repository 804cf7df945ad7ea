/*
 * The signed-in main screen, a drawer menu beside a content container. onCreate wires the toolbar
 * and the drawer fragment to one DrawerFragmentController. Each menu choice either replaces the
 * fragment in the container or runs an action. Pages report internal sub-pages through
 * onShowInternalPage, and that flag decides where Back goes. The billing service is bound while
 * the activity is resumed, so the menu's top-up can buy. Activity results go first to the billing
 * wrapper and then to the photo upload helper.
 */
package com.gartavo;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.base.BaseFragment;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.chat.ChatActivity;
import com.gartavo.dating.DatingFragment;
import com.gartavo.dating.DatingTilesFragment;
import com.gartavo.dating.SearchUsersCache;
import com.gartavo.dialogs.ContactsFragment;
import com.gartavo.gdpr.GdprDialog;
import com.gartavo.navigation.DrawerFragment;
import com.gartavo.navigation.NavigationDrawerFragment;
import com.gartavo.navigation.NavigationItem;
import com.gartavo.profile.IPageIndicatorHolder;
import com.gartavo.profile.ProfileFragmentOwn;
import com.gartavo.profile.edit.ChoosePhotoMethodDialog;
import com.gartavo.settings.ISettingsChangedListener;
import com.gartavo.settings.SettingsFragment;
import com.gartavo.utils.UploadHelper;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.responses.UploadResponse;
import com.viewpagerindicator.IconPageIndicator;

/**
 * The main screen after sign-in: the left menu and the screen of the chosen menu item.
 */
public class NavigationActivity extends AuthorizedShareActivity implements DrawerFragment.NavigationCallbacks,
        DrawerFragment.IDrawerFragmentControllerHolder, IPageIndicatorHolder, SearchUsersCache.IUsersCacheHolder,
        ChoosePhotoMethodDialog.IPhotoTaker, ISettingsChangedListener, UploadHelper.IActivityForResultStarter {

    /**
     * showFragment uses this title when a page implements it.
     */
    public interface IActionBarTitleGetter {
        CharSequence getTitle();
    }

    /**
     * The tag lets onLoadProfile find a GDPR dialog that is already shown, so it is not shown
     * twice.
     */
    private static final String GDPR_TAG = "com.gartavo.gdpr.GdprDialog_TAG";

    private DrawerLayout mDrawerLayout;
    private Toolbar mToolbar;
    private NavigationDrawerFragment mDrawerFragment;
    /**
     * The same instance is given to the drawer fragment in onCreate. onBackPressed asks it whether
     * the drawer is open.
     */
    private DrawerFragment.DrawerFragmentController mDrawerFragmentController = new DrawerFragment.DrawerFragmentController();
    /**
     * Kept by the activity, so it outlives page swaps. onSettingsChanged drops it.
     */
    private SearchUsersCache mUsersCache;
    /**
     * Set by onStoreActionBarTitle and cleared by showFragment, so a restore after a page change
     * leaves the new title in place.
     */
    private CharSequence mStoredTitle;
    /**
     * True while a page shows an internal sub-page with a back arrow.
     */
    private boolean mInternalPageShown;
    /**
     * Set when the billing service connects and cleared in onServiceDisconnected.
     */
    private BaseGoogleBillingService.Wrapper mWrapper;

    /**
     * The billing service buys only for a bound activity (as in ChatActivity): the menu's top-up needs it.
     */
    private final ServiceConnection mBillingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder of any other type is ignored, and mWrapper keeps its old value.
            if (binder instanceof BaseGoogleBillingService.BillingBinder) {
                mWrapper = ((BaseGoogleBillingService.BillingBinder) binder).getWrapper();
                mWrapper.setActivity(NavigationActivity.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mWrapper = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If super.onCreate has already finished the activity, nothing below is built.
        // onBackPressed checks for that through mDrawerLayout.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_navigation);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The controller is handed over before setUp.
        mDrawerFragment.setDrawerFragmentController(mDrawerFragmentController);
        mDrawerFragment.setUp(R.id.navigation_drawer, mDrawerLayout, mToolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume binds once and each pause unbinds once, so the binds and unbinds stay
        // paired. setPackage limits the intent to this app.
        bindService(new Intent(this, BaseGoogleBillingService.class).setPackage(getPackageName()), mBillingConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindService(mBillingConnection);
    }

    @Override
    public void onLoadProfile() {
        super.onLoadProfile();
        // The dialog is shown only when the config asks for it and no dialog with GDPR_TAG is
        // present.
        if (App.getAppConfig().needShowTosPopup() && getSupportFragmentManager().findFragmentByTag(GDPR_TAG) == null) {
            GdprDialog.newInstanceAcceptTosAndPrivacy().show(getSupportFragmentManager(), GDPR_TAG);
            // The profile load is reported more than once: the dialog must be there for the next check.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(NavigationItem item) {
        switch (item) {
            case PROFILE:
                showFragment(ProfileFragmentOwn.newInstance(), item);
                break;
            case DATING:
                // Design version 1 gets the tile page, and any other value gets DatingFragment.
                showFragment(App.getAppConfig().getDatingDesignVersion() == 1
                        ? DatingTilesFragment.newInstance() : new DatingFragment(), item);
                break;
            case MESSAGES:
                showFragment(new ContactsFragment(), item);
                break;
            case SETTINGS:
                showFragment(new SettingsFragment(), item);
                break;
            case TOPUP:
                showTopupDialog();
                break;
            case INVITE:
                Utils.inviteAction(this);
                break;
            case RATE:
                Utils.openMarket(this);
                break;
            case SUPPORT:
                // The support agent's user id comes from the profile, so this menu item expects
                // the profile to be loaded.
                startActivity(ChatActivity.getIntent(this, new User(App.getProfile().getPremiumSupportAgentUserId())));
                break;
            default:
                break;
        }
    }

    private void showFragment(Fragment fragment, NavigationItem item) {
        // A top-level page is never an internal page, so Back returns to its normal handling.
        mInternalPageShown = false;
        // The chosen page's title must outlast the menu's close, which restores the stored one.
        mStoredTitle = null;
        // commitAllowingStateLoss does not throw when the state is already saved. The cost is that
        // such a swap can be lost when the state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        mDrawerFragment.markItem(item);
        // A page that does not implement IActionBarTitleGetter leaves the toolbar title as it was.
        if (fragment instanceof IActionBarTitleGetter) {
            setActionBarTitle(((IActionBarTitleGetter) fragment).getTitle());
        }
    }

    /**
     * A screenshot is reported by the page on show, which knows what it shows.
     */
    @Override
    protected void trackScreenshotClientEvent() {
        // The report goes to the page currently in the container, and only when it is a
        // BaseFragment.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.container);
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).trackScreenshotClientEvent();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. With an internal page shown, it sends the current page
        // a local broadcast so the page goes back itself. Otherwise the activity's own back runs.
        if (mDrawerLayout != null && mDrawerFragmentController.isDrawerOpen()) {
            closeDrawers();
        } else if (mInternalPageShown) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("NavigationActivity.ActionInnerBackPressed")
                    .putExtra(DatingFragment.EXTRA_NEED_BACK_EVENT, true));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setDrawerLockMode(int lockMode) {
        mDrawerLayout.setDrawerLockMode(lockMode);
    }

    @Override
    public void onStoreActionBarTitle() {
        mStoredTitle = mToolbar.getTitle();
    }

    @Override
    public void onRestoreActionBarTitle() {
        // With nothing stored, the title stays as it is.
        if (mStoredTitle != null) {
            setActionBarTitle(mStoredTitle);
        }
    }

    @Override
    public void onShowInternalPage(boolean showBackArrow, boolean removeShadow, boolean clearPreviousFragment) {
        // A back arrow also turns the home button into an arrow and locks the drawer closed, so it
        // cannot be swiped open over the sub-page.
        mInternalPageShown = showBackArrow;
        mDrawerFragment.animateHomeButton(showBackArrow);
        setDrawerLockMode(showBackArrow ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void closeDrawers() {
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void setActionBarTitle(CharSequence title) {
        mToolbar.setTitle(title);
    }

    @Override
    public DrawerFragment.DrawerFragmentController getDrawerFragmentController() {
        return mDrawerFragmentController;
    }

    @Override
    public IconPageIndicator getIconPageIndicator() {
        return (IconPageIndicator) findViewById(R.id.photo_indicator);
    }

    @Override
    public SearchUsersCache getUsersCache() {
        return mUsersCache;
    }

    @Override
    public void setUsersCache(SearchUsersCache search) {
        mUsersCache = search;
    }

    @Override
    public void onSettingsChanged() {
        // New search filters: the cached users no longer match them.
        mUsersCache = null;
    }

    @Override
    public void openChooser() {
        ChoosePhotoMethodDialog.newInstance().show(getSupportFragmentManager(), "ChoosePhotoMethodDialog");
    }

    @Override
    public void onChooseFromGallery() {
        // The picked image comes back through onActivityResult.
        UploadHelper.startGalleryActivityForResult(this);
    }

    @Override
    public void onTakePhoto() {
        UploadHelper.startCameraActivityForResult(this);
    }

    @Override
    public void onChooseGif() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result first reaches the billing wrapper when one is connected, then the base
        // class, then the photo upload helper.
        if (mWrapper != null) {
            mWrapper.handleActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (UploadHelper.processActivityResult("photo", requestCode, resultCode, data, this, new IApiListener<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse response) {
                // The new photo is added to the in-memory profile only when one is loaded. onEnd
                // sends the profile-updated broadcast after both success and error.
                if (App.isProfileLoaded()) {
                    App.getProfile().getPhotos().add(response.getPhoto());
                }
            }

            @Override
            public void onError(ApiError e) {
                Toast.makeText(NavigationActivity.this, R.string.photo_upload_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnd() {
                Profile.sendProfileUpdatedBroadcast();
            }
        }, null) != null) {
            // A non-null result from processActivityResult means an upload was started for this
            // result, and App records that.
            App.setTempPhotoUploadStarted(true);
        }
    }
}
