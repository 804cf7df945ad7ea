package com.gartavo.dating

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.gartavo.App
import com.gartavo.R
import com.gartavo.api.fatwood.responses.Profile
import com.gartavo.api.fatwood.responses.User
import com.gartavo.databinding.DatingTileItemBinding
import com.gartavo.widget.DatingCardView

/**
 * itemHeight is in pixels and is applied to every tile created.
 */
class DatingTilesAdapter (listener: DatingCardView.IUserActionListener, itemHeight: Int) : RecyclerView.Adapter<DatingTilesAdapter.ViewHolder>() {

    private var mData: List<User> = ArrayList<User>()
    private var mItemHeight = DEFAULT_ITEM_HEIGHT

    private val LOAD_NEXT_USERS_PAGE_THRESHOLD = 3

    private val mInflater: LayoutInflater
    private val mUserActionListener: DatingCardView.IUserActionListener


    init {
        mItemHeight = itemHeight
        mUserActionListener = listener
        mInflater = LayoutInflater.from(App.getContext().applicationContext)
    }

    /**
     * Replace the contents of the data store
     */
    fun setUsers(data: List<User>) {
        // Only swaps the list reference. The caller must notify the adapter before the grid shows
        // the new data.
        mData = data
    }

    /**
     * RecyclerView never calls this. Inflating with a null parent ignores the layout_ params on
     * the item's root view.
     */
    fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getContext()).inflate(R.layout.dating_tile_item, null)
            convertView.tag = ViewHolder(convertView)
        }

        return convertView!!
    }

    override fun getItemId(position: Int): Long {
        val userId = mData[position].userId
        // Every user without an id maps to 0, so ids are unique only among users that have one.
        return userId?.toLong() ?: 0L
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun getItem(position: Int): User? {
        return mData[position]
    }

    // Provide a reference to the binding of each data item's view
    inner class ViewHolder : RecyclerView.ViewHolder {

        var binding: DatingTileItemBinding? = null

        constructor (itemView: View?) : super(itemView!!) {
            binding = DataBindingUtil.bind(itemView!!)
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mInflater, R.layout.dating_tile_item, parent, false) as DatingTileItemBinding
        val v = binding.root
        // set the view's height
        val vh = ViewHolder(v)

        // The height is set once per holder, and recycled holders keep it.
        vh.itemView.layoutParams.height = mItemHeight

        return vh
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // - get element from your data set at this position
        // - replace the contents of the view with that element

        val userProfile = getItem(position) as Profile
        // Each bind creates a view model, and its setModel registers a new availability listener.
        holder.binding?.viewModel?.unregisterVideoCallAvailabilityEventListener()
        val viewModel = DatingTileViewModel()
        viewModel.setModel(userProfile, mUserActionListener)

        holder.binding!!.viewModel = viewModel

        // if we near end of list - let's request next page
        if (position >= itemCount - LOAD_NEXT_USERS_PAGE_THRESHOLD) {
            mUserActionListener.onLoadNextUsersPageRequested()
        }

    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // Stops availability updates for the tile's current view model once it leaves the window.
        holder.binding?.viewModel?.unregisterVideoCallAvailabilityEventListener()
    }

    companion object {

        const val DEFAULT_ITEM_HEIGHT = 120
    }
}
