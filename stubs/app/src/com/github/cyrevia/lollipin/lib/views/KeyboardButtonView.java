// Replacement for the lollipin lock library's KeyboardButtonView: a PIN-pad key showing the layout its subclass names.
package com.github.cyrevia.lollipin.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class KeyboardButtonView extends RelativeLayout {

    public KeyboardButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    /** Layout of the key's content. */
    protected abstract int getLayoutId();
}
