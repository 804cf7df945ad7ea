/*
 * Balance view that shows the amount as bare digits, so 250 is displayed as "250", with no plural
 * wording.
 */
package com.gartavo.widget

import android.content.Context
import android.util.AttributeSet

class BalanceAmountTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BalanceTextView(context, attrs, defStyleAttr) {

    override fun updateBalance(amount: Int) {
        updateText(amount.toString())
    }

}
