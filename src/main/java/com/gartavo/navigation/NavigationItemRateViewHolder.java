/*
 * Fills the rate row. The icon comes from the item by design version, but the title ignores the
 * item and is chosen from whether the current profile has already rated the app.
 */
package com.gartavo.navigation;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.databinding.NavigationListItemBinding;

public class NavigationItemRateViewHolder extends NavigationItemBaseViewHolder {

    public NavigationItemRateViewHolder(View itemView) {
        super(itemView);
        NavigationListItemBinding bind = DataBindingUtil.bind(itemView);
        bind.setViewModel(viewModel);
    }

    @Override
    public void bindView(NavigationItem item, int selectedItem, LeftMenuAdapter.ProfileInfo info) {
        int designVersion = App.getAppConfig().getFeatures().getLeftMenuDesign().getVersion();
        viewModel.designVersion.set(designVersion);
        viewModel.icon.set(App.getContext().getResources().getDrawable(item.getIconResId(designVersion)));
        // If there is no profile yet, the app counts as not rated, so the row shows the rate
        // title.
        boolean isAppRated = App.getProfile() != null && App.getProfile().isAppRated();
        // The feedback title here matches the feedback action that
        // NavigationItem.getCorrectGaActionResId picks for RATE.
        viewModel.text.set(App.getContext().getString(isAppRated ? R.string.title_feedback : R.string.title_rate));
    }

}
