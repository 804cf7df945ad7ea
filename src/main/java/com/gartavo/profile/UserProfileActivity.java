/*
 * Hosts the user profile fragment full screen. createIntent packs the user and the start chat flag
 * into extras. onCreate sets the toolbar as action bar and adds a photo page indicator beside it.
 * On a first launch only, it puts the profile fragment built from those extras into the container.
 * The fragment reaches the indicator and the title setter through the interfaces this activity
 * implements.
 */
package com.gartavo.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gartavo.AuthorizedActivity;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.utils.ISimpleActionBarTitleSetter;
import com.gartavo.utils.MetricsUtils;
import com.viewpagerindicator.IconPageIndicator;

/**
 * Shows another user's profile full screen, with a toolbar and the photo indicator over it.
 */
public class UserProfileActivity extends AuthorizedActivity implements IPageIndicatorHolder, ISimpleActionBarTitleSetter {

    private IconPageIndicator mIconPageIndicator;

    public static Intent createIntent(Context context, User user) {
        // Defaults to hiding the start chat button.
        return createIntent(context, user, false);
    }

    public static Intent createIntent(Context context, User user, boolean showStartChat) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(ProfileFragmentBase.ARG_USER, user);
        intent.putExtra(ProfileFragmentBase.ARG_START_CHAT_BUTTON, showStartChat);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mIconPageIndicator = new IconPageIndicator(this);
        // Gives the view created in code an id, which the view system uses to find it and save its
        // state.
        mIconPageIndicator.setId(R.id.photo_indicator);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Added to the toolbar's parent, centred horizontally and 56dp from the top so it sits
        // just below a standard-height toolbar.
        params.topMargin = MetricsUtils.dpToPx(56);
        ((ViewGroup) toolbar.getParent()).addView(mIconPageIndicator, params);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            User user = getIntent().getParcelableExtra(ProfileFragmentBase.ARG_USER);
            boolean showStartChat = getIntent().getBooleanExtra(ProfileFragmentBase.ARG_START_CHAT_BUTTON, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ProfileFragmentUserV2.Companion.newInstance(user, showStartChat), ProfileFragmentBase.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Replaces the default closing animation with a fade.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public IconPageIndicator getIconPageIndicator() {
        return mIconPageIndicator;
    }

    @Override
    public void setActionBarTitle(CharSequence title) {
        setTitle(title);
    }
}
