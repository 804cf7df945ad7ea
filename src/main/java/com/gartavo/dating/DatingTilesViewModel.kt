/*
 * Binds a grid fragment's layout manager and tile adapter for its layout; both are fixed at
 * construction.
 */
package com.gartavo.dating

import android.support.v7.widget.RecyclerView

class DatingTilesViewModel(manager: RecyclerView.LayoutManager, adapter: DatingTilesAdapter) : DatingViewModel() {

    val layoutManager: RecyclerView.LayoutManager

    val dataAdapter: DatingTilesAdapter


    init {

        layoutManager = manager
        dataAdapter = adapter
    }
}
