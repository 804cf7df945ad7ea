package com.github.cyrevia.lollipin.lib.views;

import android.content.Context;
import android.util.AttributeSet;

import com.github.cyrevia.lollipin.lib.R;

/**
 * Specialized {@link com.github.cyrevia.lollipin.lib.views.KeyboardButtonView}
 * which has smaller text view. Useful for keyboard buttons contains numbers + words/letters
 * concurrently
 */
public class KeyboardButtonSmallTextView extends KeyboardButtonView {
  /**
   * Supplies the small-text layout in place of the parent's; all other behavior is inherited from
   * KeyboardButtonView.
   */
  protected int getLayoutId() {
    return R.layout.view_keyboard_button_small_text;
  }

  /**
   * For creation from code: no attributes and default style 0, passed on through the
   * three-argument constructor.
   */
  public KeyboardButtonSmallTextView(Context context) {
    this(context, null);
  }

  public KeyboardButtonSmallTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KeyboardButtonSmallTextView(Context context, AttributeSet attrs, int defStyleAttr) {

    super(context, attrs, defStyleAttr);
  }
}
