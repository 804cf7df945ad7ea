/*
 * Fills the support row with its own layout binding. bindView sets the design version, the icon
 * for that version, and the item's title string on the holder's view model, and the binding
 * updates the row.
 */
package com.gartavo.navigation;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.databinding.SupportListItemBinding;

public class NavigationItemSupportViewHolder extends NavigationItemBaseViewHolder {

    public NavigationItemSupportViewHolder(View itemView) {
        super(itemView);
        SupportListItemBinding bind = DataBindingUtil.bind(itemView);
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
