/*
 * Balance view that renders the amount through the credits_amount plural resource, passing the
 * amount twice: once to pick the plural form and once as the format argument.
 */
package com.gartavo.widget

import android.content.Context
import android.util.AttributeSet
import com.gartavo.R
import com.gartavo.utils.Utils

class BalanceShortTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BalanceTextView(context, attrs, defStyleAttr) {

    override fun updateBalance(amount: Int) {
        updateText(Utils.getQuantityString(context, R.plurals.credits_amount, amount, amount))
    }

}
