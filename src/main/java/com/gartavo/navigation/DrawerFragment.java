/*
 * Base for fragments that sit in a navigation drawer, which keep the drawer view, the DrawerLayout
 * and the activity callbacks in a DrawerFragmentController. The fragment makes its own controller,
 * or takes the one from a hosting activity that implements IDrawerFragmentControllerHolder, so
 * both can share one drawer state. On attach the controller casts the activity to
 * NavigationCallbacks and throws if it can't; on detach it drops the activity and the callbacks.
 * setUp must come after attach, because it finds the drawer view through the activity.
 */
package com.gartavo.navigation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import com.gartavo.AuthorizedFragment;
import com.gartavo.utils.ISimpleActionBarTitleSetter;
import com.calredor.greenwood.authorization.IShareCallback;

public abstract class DrawerFragment extends AuthorizedFragment {

    /**
     * Default controller, used only when the activity is not a controller holder; onAttach may
     * replace it.
     */
    private DrawerFragmentController mDrawerFragmentController = new DrawerFragmentController();

    /**
     * The contract the hosting activity must meet: the controller casts the activity to this type
     * on attach.
     */
    public interface NavigationCallbacks extends IShareCallback, ISimpleActionBarTitleSetter {

        void setDrawerLockMode(int lockMode);

        void onStoreActionBarTitle();

        void onRestoreActionBarTitle();

        void onNavigationDrawerItemSelected(NavigationItem item);

        void onShowInternalPage(boolean showBackArrow, boolean removeShadow, boolean clearPreviousFragment);

        void closeDrawers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IDrawerFragmentControllerHolder) {
            // The activity's own controller: its back press asks it whether the drawer is open.
            mDrawerFragmentController = ((IDrawerFragmentControllerHolder) context).getDrawerFragmentController();
        }
        // Runs on whichever controller was chosen, so a shared controller also gets the activity
        // and the callbacks; it throws ClassCastException if the activity lacks
        // NavigationCallbacks.
        mDrawerFragmentController.onAttach(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mDrawerFragmentController.onDetach();
    }

    /**
     * Call only between onAttach and onDetach: the id is looked up among the activity's views.
     */
    protected void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mDrawerFragmentController.setUp(fragmentId, drawerLayout);
    }

    protected View getDrawerView() {
        return mDrawerFragmentController.drawerView;
    }

    protected DrawerLayout getDrawerLayout() {
        return mDrawerFragmentController.drawerLayout;
    }

    protected ActionBar getActionBar() {
        return mDrawerFragmentController.getActionBar();
    }

    public void onDrawerOpen() {
        mDrawerFragmentController.onDrawerOpen();
    }

    public NavigationCallbacks getDrawerCallbacks() {
        return mDrawerFragmentController.callbacks;
    }

    public interface IDrawerFragmentControllerHolder {
        DrawerFragment.DrawerFragmentController getDrawerFragmentController();
    }

    /**
     * Holds the drawer state; the activity and the fragment can both point at one instance.
     */
    public static class DrawerFragmentController {
        private Activity mActivity;
        View drawerView;
        DrawerLayout drawerLayout;
        NavigationCallbacks callbacks;

        public void setUp(int fragmentId, DrawerLayout drawerLayout) {
            // The activity is null before onAttach and after onDetach, so calling setUp then fails
            // here.
            drawerView = getActivity().findViewById(fragmentId);
            this.drawerLayout = drawerLayout;
        }

        public void onAttach(Activity activity) {
            mActivity = activity;
            try {
                callbacks = (NavigationCallbacks) mActivity;
            } catch (ClassCastException e) {
                // Rethrown so the failure names the interface the activity is missing.
                throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
            }
        }

        private Activity getActivity() {
            return mActivity;
        }

        public void onDetach() {
            // Once callbacks is null, onDrawerOpen stops calling into the detached activity.
            callbacks = null;
            mActivity = null;
        }

        private ActionBar getActionBar() {
            // Requires an AppCompatActivity; any other activity makes this cast throw.
            return ((AppCompatActivity) getActivity()).getSupportActionBar();
        }

        public boolean isDrawerOpen() {
            // Returns false until setUp has supplied a layout.
            return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
        }

        public void onDrawerOpen() {
            if (drawerLayout != null && isDrawerOpen() && callbacks != null) {
                // The title is stored only while at most one side is open; with both START and END
                // open the call is skipped, so a second drawer opening does not store it again.
                if (!bothOpened()) {
                    callbacks.onStoreActionBarTitle();
                }
            }
        }

        private boolean bothOpened() {
            return drawerLayout.isDrawerOpen(Gravity.START)
                    && drawerLayout.isDrawerOpen(Gravity.END);
        }

        /**
         * No-op; the drawer toggle in NavigationDrawerFragment still calls it after each close.
         */
        public void onDrawerClosed() {

        }
    }
}
