/*
 * Row holder for the profile details entry; binding comes from DataBindingUtil.bind on the row
 * view and may be null.
 */
package com.gartavo.profile

import android.support.v7.widget.RecyclerView
import android.view.View

import androidx.databinding.DataBindingUtil

import com.gartavo.databinding.ProfileViewDetailsV2Binding

class ProfileInfoDetailsV2Holder(v: View) : RecyclerView.ViewHolder(v) {

    private val view = v

    var binding: ProfileViewDetailsV2Binding? = DataBindingUtil.bind(v)
}
