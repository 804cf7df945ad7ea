/*
 * Holds a profile text item for data binding: the content starts capped at three lines,
 * showReadMore reveals the read-more control, and onReadMoreClick lifts the cap and hides the
 * control.
 */
package com.gartavo.profile

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

class ProfileListItemV2ViewModel(item: ProfileListItem) : BaseObservable(),
    TextViewExpansionListener {
    val title = item.title
    val content = item.content
    val readMoreVisible = ObservableBoolean(false)
    val showMoreListener = this;
    private val COLLAPSED_STATE_LINES_COUNT = 3
    val contentMaxLinesCount = ObservableInt(COLLAPSED_STATE_LINES_COUNT)
    override fun showReadMore() {
        readMoreVisible.set(true)
    }

    fun onReadMoreClick() {
        readMoreVisible.set(false)
        // Int.MAX_VALUE works as no line limit, so the expanded content shows in full.
        contentMaxLinesCount.set(Int.MAX_VALUE)
    }
}
