/*
 * Base RecyclerView holder for left-menu rows. Each holder owns one view model; a subclass
 * attaches it to its layout binding in the constructor and fills it in bindView.
 */
package com.gartavo.navigation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract public class NavigationItemBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * One model per holder, created with the holder. Rebinding overwrites its fields rather than
     * replacing it.
     */
    protected NavigationItemViewModel viewModel = new NavigationItemViewModel();

    public NavigationItemBaseViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bindView(NavigationItem item, int selectedItem, LeftMenuAdapter.ProfileInfo info);

}
