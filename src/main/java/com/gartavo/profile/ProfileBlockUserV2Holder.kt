/*
 * Row holder for the block-user entry; binding is whatever DataBindingUtil.bind returns for the
 * row view, so it can be null.
 */
package com.gartavo.profile

import android.support.v7.widget.RecyclerView
import android.view.View

import androidx.databinding.DataBindingUtil

import com.gartavo.databinding.ProfileViewBlockUserV2Binding

class ProfileBlockUserV2Holder(v: View) : RecyclerView.ViewHolder(v) {

    private val view = v

    var binding: ProfileViewBlockUserV2Binding? = DataBindingUtil.bind(v)
}
