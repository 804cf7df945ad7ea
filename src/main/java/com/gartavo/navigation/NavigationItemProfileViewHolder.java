/*
 * Fills the profile row at the top of the left menu with the user's avatar link and name, taken
 * from the ProfileInfo passed to bindView. It uses neither the item nor the selected position, and
 * it sets no icon.
 */
package com.gartavo.navigation;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.databinding.ProfileListItemBinding;

public class NavigationItemProfileViewHolder extends NavigationItemBaseViewHolder {

    public NavigationItemProfileViewHolder(View itemView) {
        super(itemView);
        ProfileListItemBinding bind = DataBindingUtil.bind(itemView);
        bind.setViewModel(viewModel);
    }

    @Override
    public void bindView(NavigationItem item, int selectedItem, LeftMenuAdapter.ProfileInfo info) {
        int designVersion = App.getAppConfig().getFeatures().getLeftMenuDesign().getVersion();
        viewModel.designVersion.set(designVersion);
        // info must not be null here, because its fields are read directly.
        if (info.mAvatar != null) {
            // Asks the avatar for its link under the "c160x160" key.
            viewModel.imgUrl.set(info.mAvatar.getSuitableLink("c160x160"));
        } else {
            // With no avatar, the literal "none" is stored instead of null, so imgUrl is always
            // set.
            viewModel.imgUrl.set("none");
        }
        // TextUtils.isEmpty treats both null and "" as missing. In either case the generic profile
        // title is shown.
        viewModel.text.set(!TextUtils.isEmpty(info.mName) ? info.mName : App.getContext().getString(R.string.title_profile));
    }

}
