/*
 * Fills the dialogs-layout row. The constructor attaches the holder's view model to the binding
 * once. After that, bindView only sets observable fields (design version, icon, title) taken from
 * the item, and the binding redraws the row from them.
 */
package com.gartavo.navigation;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.databinding.DialogsListItemBinding;

public class NavigationItemDialogsViewHolder extends NavigationItemBaseViewHolder {

    public NavigationItemDialogsViewHolder(View itemView) {
        super(itemView);
        DialogsListItemBinding bind = DataBindingUtil.bind(itemView);
        bind.setViewModel(viewModel);
    }

    @Override
    public void bindView(NavigationItem item, int selectedItem, LeftMenuAdapter.ProfileInfo info) {
        int designVersion = App.getAppConfig().getFeatures().getLeftMenuDesign().getVersion();
        viewModel.designVersion.set(designVersion);
        // An unknown design version gets the design-1 icon through getIconResId's fallback.
        viewModel.icon.set(App.getContext().getResources().getDrawable(item.getIconResId(designVersion)));
        viewModel.text.set(App.getContext().getString(item.getNameStringId()));
    }

}
