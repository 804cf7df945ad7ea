/*
 * Shows dating users in a two-column grid. getDatingAdapter builds a DatingTilesProxyAdapter whose
 * tile height comes from the screen height. getRoot then takes the inner DatingTilesAdapter out of
 * mDatingAdapter and pairs it with a GridLayoutManager in a DatingTilesViewModel bound to the
 * layout. getRoot therefore relies on mDatingAdapter already holding a DatingTilesProxyAdapter.
 */
package com.gartavo.dating

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.gartavo.App
import com.gartavo.R
import com.gartavo.databinding.FragmentDatingTilesBinding

/**
 * User info and commands displayed in grid layout
 */
class DatingTilesFragment : DatingFragment() {

    val GRID_COLUMNS_COUNT = 2

    override fun getRoot(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_dating_tiles, container, false) as FragmentDatingTilesBinding


        val layoutManager = GridLayoutManager(App.getContext(), GRID_COLUMNS_COUNT)

        // Throws if mDatingAdapter is not yet a DatingTilesProxyAdapter, because the getter below
        // returns null in that case.
        val datingTilesAdapter = datingTilesAdapter!!

        mViewModel = DatingTilesViewModel(layoutManager, datingTilesAdapter)

        binding.viewModel = mViewModel as DatingTilesViewModel
        return binding.root
    }

    val loadCount = 16

    override fun getSearchRequestLimit(): Int {
        // Each search request asks for 16 users.
        return loadCount
    }

    override fun getDatingAdapter(): DatingAdapter {
        // tile height is derived from the device screen height
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Fits two and a half tiles per screen height; for example, 1920 pixels divided by 2.5
        // gives 768.0, which becomes a 768-pixel tile after toInt.
        val itemHeight = displayMetrics.heightPixels / 2.5

        return DatingTilesProxyAdapter(this, itemHeight.toInt())
    }

    private val datingTilesAdapter: DatingTilesAdapter?
        get() {
            val adapter = mDatingAdapter
            // Returns null for any other adapter type, including null.
            return if (adapter is DatingTilesProxyAdapter) adapter.datingTilesAdapter else null
        }

    companion object {

        const val TAG = "com.gartavo.DatingFragmentTiles_TAG"

        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment DatingTilesFragment.
         */
        @JvmStatic
        fun newInstance(): DatingTilesFragment {
            var fragment = DatingTilesFragment()
            // The fragment takes no arguments, so an empty Bundle is attached.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
