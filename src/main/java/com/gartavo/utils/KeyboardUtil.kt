/*
 * Reports soft keyboard visibility changes for an activity by watching layout passes of its
 * content view and comparing the visible window frame with the root view height. The register call
 * stores its listener per activity in a weak map, and the remove call takes it out and unregisters
 * it, so the two calls are meant to be paired. The last seen state is shared by all activities,
 * and the callback fires only when that state flips.
 */
package com.gartavo.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.WeakHashMap

/**
 * Class monitor SoftKeyboard visible or not!
 */
class KeyboardUtil {
    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(keyboardVisible: Boolean)
    }

    companion object {

        var lastKeyboardVisible = false

        private val layoutListeners = WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

        @JvmStatic
        fun setKeyboardVisibilityListener(activity: Activity, keyboardVisibilityListener: KeyboardUtil.KeyboardVisibilityListener) {
            val decorView: View = activity.findViewById<View>(android.R.id.content)!!
            decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val rect = Rect()
                    decorView.getWindowVisibleDisplayFrame(rect)
                    val height = decorView.rootView.height
                    // The keyboard counts as visible when it hides more than this share of the root view height
                    val ratio = 0.2
                    // For example, a root height of 2000 and a frame bottom of 1200 leave 800
                    // pixels hidden, which is above 400, so the keyboard counts as visible.
                    val isKeyboardVisible = height - rect.bottom > height * ratio
                    if (isKeyboardVisible != lastKeyboardVisible) {
                        lastKeyboardVisible = isKeyboardVisible
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(lastKeyboardVisible)
                    }
                }
            }.also { layoutListeners[activity] = it })

        }

        @JvmStatic
        fun removeKeyboardVisibilityListener(activity: Activity) {
            val decorView: View = activity.findViewById<View>(android.R.id.content)!!
            layoutListeners.remove(activity)?.let { decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        }
    }
}
