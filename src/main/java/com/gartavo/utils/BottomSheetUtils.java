/*
 * Moves a bottom sheet one state per fake-panel drag. With upToDown set, collapsed goes to
 * expanded and hidden goes to collapsed. Otherwise expanded goes to collapsed and collapsed goes
 * to hidden. Any other state, such as dragging or settling, leaves the sheet unchanged.
 */
package com.gartavo.utils;

import android.support.design.widget.BottomSheetBehavior;

public class BottomSheetUtils {
    public static void onFakePanelDrag(BottomSheetBehavior bottomSheetBehavior, boolean upToDown) {
        if (upToDown) {
            switch (bottomSheetBehavior.getState()) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    break;
            }
        } else {
            switch (bottomSheetBehavior.getState()) {
                case BottomSheetBehavior.STATE_EXPANDED:
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    break;
            }
        }
    }
}
