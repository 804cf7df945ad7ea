/*
 * Left navigation drawer: it shows a LeftMenuAdapter in a RecyclerView, connects an
 * ActionBarDrawerToggle and the toolbar button to the DrawerLayout, and passes each chosen item to
 * the activity through NavigationCallbacks. Two local broadcasts are handled: profile updates
 * refresh the menu and its design version and may ask for the user's sex, and a buy-dialog dismiss
 * re-enables the top-up buy button. The selected position is kept in three fields, saved with the
 * instance state and applied again in onStart, which falls back to the DATING item. The calls come
 * in a set order: onCreate registers the receivers and makes the adapter, onCreateView binds the
 * list, the activity calls setUp with the layout and the toolbar, and onStart selects an item.
 */
package com.gartavo.navigation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.databinding.FragmentNavigationDrawerBinding;
import com.gartavo.profile.edit.ChooseSexDialog;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.MetricsUtils;

public class NavigationDrawerFragment extends DrawerFragment implements TopupHolderController.ITopupClickListener {

    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    private ActionBarDrawerToggle mDrawerToggle;

    private RecyclerView mDrawerListView;

    /**
     * The value -1 means none. mCurrent is set by markItem, mPrevious is set only for stored
     * items, and mRestored holds the saved position until onStart uses it.
     */
    private int mCurrentSelectedPosition = -1;
    private int mPreviousSelectedPosition = -1;
    private int mRestoredSelectedPosition = -1;
    /**
     * Обновляем фото в левом меню
     */
    private BroadcastReceiver mUpdateProfileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Profile profile = App.getProfile();
            ((LeftMenuAdapter) mDrawerListView.getAdapter()).setProfile(profile);
            // mViewModel stays null until onCreateView, so a broadcast that comes earlier skips
            // the design update.
            if (mViewModel != null) {
                mViewModel.designVersion.set(App.getAppConfig().getFeatures().getLeftMenuDesign().getVersion());
            }
            // show the sex choice dialog if the sex is not defined and the dialog is not shown yet
            if (isResumed() && profile != null && !profile.isSexDefined()) {
                if (getChildFragmentManager().findFragmentByTag("com.gartavo.profile.edit.ChooseSexDialog_TAG") == null) {
                    ChooseSexDialog.newInstance().show(getChildFragmentManager(), "com.gartavo.profile.edit.ChooseSexDialog_TAG");
                }
            }
        }
    };

    private LeftMenuAdapter mAdapter;

    /**
     * Re-enables the top-up buy button; the controller is null until onCreateView builds it.
     */
    private BroadcastReceiver mBuyDialogDismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mTopupHolderController != null) {
                mTopupHolderController.enableButtonBuy(true);
            }
        }
    };
    private NavigationDrawerViewModel mViewModel;
    /**
     * The activity's controller, which DrawerFragment also takes on attach. It stays null until
     * setDrawerFragmentController is called, hence the null checks in the toggle.
     */
    private DrawerFragmentController mDrawerFragmentController;
    private TopupHolderController mTopupHolderController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Kept until onStart, which selects it without closing the drawer.
            mRestoredSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, so both receivers keep listening while
        // the fragment is stopped.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateProfileReceiver,
                new IntentFilter("com.calredor.PROFILE_UPDATE_ACTION"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBuyDialogDismissReceiver,
                new IntentFilter("dialogActionOnDismiss"));

        // One adapter per fragment instance, made before any view exists; a tapped row is selected
        // and the drawer closes.
        mAdapter = new LeftMenuAdapter(new LeftMenuAdapter.ILeftMenuItemSelectedListener() {
            @Override
            public void onLeftMenuItemSelected(int position) {
                selectItem(position);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentNavigationDrawerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation_drawer, container, false);
        mViewModel = new NavigationDrawerViewModel();
        mViewModel.designVersion.set(App.getAppConfig().getFeatures().getLeftMenuDesign().getVersion());
        binding.setViewModel(mViewModel);
        View rootView = binding.getRoot();
        mDrawerListView = binding.navigationMenuList;
        // The layout manager uses the application context, not the activity.
        mDrawerListView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        mDrawerListView.setAdapter(mAdapter);
        // The fragment itself receives top-up clicks; update() sets the holder's starting state.
        mTopupHolderController = new TopupHolderController(rootView.findViewById(R.id.topup_holder), this);
        mTopupHolderController.update();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        // On Lollipop and later the root view is padded down by the status bar height.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setPadding(0, MetricsUtils.getStatusBarHeight(), 0, 0);
        }
        //restore selected item
        int defaultSelected = 0;
        // A restored position wins: it is selected without closing the drawer and then reset, so a
        // later onStart does not apply it again. Otherwise, while nothing is selected, DATING is
        // chosen, or position 0 if DATING is not in the list. mCurrentSelectedPosition changes
        // only in markItem, so until markItem runs, each onStart selects again.
        if (mRestoredSelectedPosition != -1) {
            selectItem(mRestoredSelectedPosition, false);
            mRestoredSelectedPosition = -1;
        } else if (mCurrentSelectedPosition == -1) {
            int index = mAdapter.indexOf(NavigationItem.DATING);
            selectItem(index >= 0 ? index : defaultSelected);
        }
    }

    /**
     * The profile update that came before this menu existed (right after sign-in) is not heard
     * again: the loaded profile is checked as that update would be.
     */
    @Override
    public void onLoadProfile() {
        super.onLoadProfile();
        mUpdateProfileReceiver.onReceive(getActivity(), null);
    }

    /**
     * Called by the activity after attach; the shadow is set for the START side only.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        super.setUp(fragmentId, drawerLayout);

        // set a custom shadow that overlays the main content when the drawer opens
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                // The toggle handles the item first; if it did and the END drawer is open, that
                // drawer is closed. If START is not open at this point, the rows slide in.
                boolean result = super.onOptionsItemSelected(item);
                if (result && drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                }
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    animateListItems();
                }
                return result;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Drawer events can arrive after the fragment is removed, so nothing is touched
                // then.
                if (!isAdded()) {
                    return;
                }
                // The fragment's own open handling runs only for its own drawer view, while the
                // controller set through setDrawerFragmentController hears about every drawer that
                // opens.
                if (getDrawerView() == drawerView) {
                    NavigationDrawerFragment.this.onDrawerOpen();
                }
                if (getDrawerFragmentController() != null) {
                    getDrawerFragmentController().onDrawerOpen();
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // The title comes back only once both sides are closed, which pairs with the store
                // step in onDrawerOpen.
                if (!drawerLayout.isDrawerOpen(Gravity.START)
                        && !drawerLayout.isDrawerOpen(Gravity.END)) {
                    getDrawerCallbacks().onRestoreActionBarTitle();
                }

                if (getDrawerFragmentController() != null) {
                    getDrawerFragmentController().onDrawerClosed();
                }
            }
        };

        // Set after the toggle is built, so this listener replaces the toggle's: it logs two
        // events and opens the START drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Statistics.External.sendGaEvent(R.string.ga_dating, R.string.ga_btn_menu);
                Statistics.trackClientEvent(R.string.ce_tap_dating_menu);
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        drawerLayout.addDrawerListener(mDrawerToggle);
        // With the drawer indicator off, a fixed home icon is shown: ic_home_black for dating
        // design version 1, ic_home for any other version.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        int drawableRes = App.getAppConfig().getDatingDesignVersion() != 1 ?
                R.drawable.ic_home : R.drawable.ic_home_black;
        mDrawerToggle.setHomeAsUpIndicator(drawableRes);
        // Posted, so syncState runs after the view work already queued on the layout.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    private void selectItem(int position) {
        selectItem(position, true);
    }

    private void selectItem(int position, boolean shouldCloseDrawer) {
        NavigationItem item = mAdapter.getItem(position);
        Profile profile = App.getProfile();
        // Analytics are sent only when a profile exists, because the GA action label depends on
        // whether the app has been rated.
        if (profile != null) {
            Statistics.External.sendGaEvent(R.string.ga_left_menu,
                    String.format(getString(R.string.ga_btn_screen_x),
                            getString(NavigationItem.getCorrectGaActionResId(
                                    item, profile.isAppRated()))));

            Statistics.trackClientEvent(item.getCeActionResId());
        }


        DrawerFragment.NavigationCallbacks callbacks = getDrawerCallbacks();
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(item);
        }


        // Закрываем папку после выбора
        if (shouldCloseDrawer) {
            final DrawerLayout drawerLayout = getDrawerLayout();
            // The drawer closes 250 ms later, not at once.
            drawerLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(getDrawerView());
                    }
                }
            }, 250);
        }
    }

    /**
     * The new position is remembered as the last stored one only when the new item is stored. markItemAt still runs
     * when the item is not found, and then changes nothing.
     */
    public void markItem(NavigationItem item) {
        int index = mAdapter.indexOf(item);
        if (index >= 0) {
            if (item != null && item.isStored()) {
                mPreviousSelectedPosition = index;
            }
            mCurrentSelectedPosition = index;
        }
        mAdapter.markItemAt(item);
    }

    private void animateListItems() {
        // Only the rows attached at this moment are animated: each starts one row width to the
        // left, and row i waits i×50 ms, so row 2 starts after 100 ms.
        for (int i = 0; i < mDrawerListView.getChildCount(); i++) {
            View view = mDrawerListView.getChildAt(i);
            float start = -view.getMeasuredWidth();
            view.setTranslationX(start);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", start, 0);
            objectAnimator.setStartDelay(i * 50);
            objectAnimator.start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int previousPos = mPreviousSelectedPosition;
        NavigationItem item = mAdapter.getItem(mCurrentSelectedPosition);
        // Saves the current position if its item is stored, otherwise the last stored one.
        // Example: the current non-stored item is at 5 and the last stored item was at 2, so 2 is
        // saved; -1 is saved if nothing was stored.
        outState.putInt(STATE_SELECTED_POSITION, (item == null || !item.isStored()) ? previousPos : mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance; before setUp it is null and the item goes to super.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateProfileReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBuyDialogDismissReceiver);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_left_menu);
    }

    public DrawerFragment.DrawerFragmentController getDrawerFragmentController() {
        return mDrawerFragmentController;
    }

    public void setDrawerFragmentController(DrawerFragmentController drawerFragmentController) {
        mDrawerFragmentController = drawerFragmentController;
    }

    /**
     * Feeds slide offsets from 0 to 1 (open) or from 1 to 0 to the toggle, easing out over 300 ms,
     * without moving the drawer.
     */
    public void animateHomeButton(boolean isOpenAnimation) {
        ValueAnimator valueAnimator;
        if (isOpenAnimation) {
            valueAnimator = ValueAnimator.ofFloat(0, 1);
        } else {
            valueAnimator = ValueAnimator.ofFloat(1, 0);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mDrawerToggle.onDrawerSlide(getDrawerLayout(), value);
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    @Override
    public void onTopupClick() {
        // Sent only while callbacks are attached; TOPUP goes to the activity like a menu choice,
        // but the drawer is neither closed nor marked.
        DrawerFragment.NavigationCallbacks callbacks = getDrawerCallbacks();
        if (callbacks != null) {
            String gaAction = String.format(
                    getString(R.string.ga_btn_screen_x),
                    getString(NavigationItem.getCorrectGaActionResId(NavigationItem.TOPUP, App.getProfile().isAppRated())));
            Statistics.External.sendGaEvent(getScreenName(), gaAction);
            Statistics.trackClientEvent(R.string.ce_tap_menu_top_up);
            callbacks.onNavigationDrawerItemSelected(NavigationItem.TOPUP);
        }
    }
}
