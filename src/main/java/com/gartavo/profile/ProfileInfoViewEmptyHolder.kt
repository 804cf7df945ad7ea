/*
 * Plain row holder with no data binding, for rows whose view shows no data.
 */
package com.gartavo.profile

import android.support.v7.widget.RecyclerView
import android.view.View

class ProfileInfoViewEmptyHolder(v: View) : RecyclerView.ViewHolder(v) {

    private val view = v

}
