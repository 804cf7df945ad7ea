/*
 * Generic left-menu row holder. It binds the shared navigation list layout once in the
 * constructor, and then on each bind sets the design version, the icon for that version, and the
 * item's title.
 */
package com.gartavo.navigation;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.databinding.NavigationListItemBinding;

public class NavigationItemViewHolder extends NavigationItemBaseViewHolder {

    public NavigationItemViewHolder(View itemView) {
        super(itemView);
        NavigationListItemBinding bind = DataBindingUtil.bind(itemView);
        bind.setViewModel(viewModel);
    }

    @Override
    public void bindView(NavigationItem item, int selectedItem, LeftMenuAdapter.ProfileInfo info) {
        int designVersion = App.getAppConfig().getFeatures().getLeftMenuDesign().getVersion();
        viewModel.designVersion.set(designVersion);
        viewModel.icon.set(App.getContext().getResources().getDrawable(item.getIconResId(designVersion)));
        viewModel.text.set(App.getContext().getString(item.getNameStringId()));
    }

}
