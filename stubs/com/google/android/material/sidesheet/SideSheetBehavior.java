// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (Material 1.11).
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.Reference;

/** Takes the sheet's state; an expanded sheet shows its view, a hidden one hides it. */
public class SideSheetBehavior {
    public static final int STATE_HIDDEN = 5;

    /** The sheet's view. */
    public Reference<View> o;

    public SideSheetBehavior() {
    }

    /** setStateInternal(state). */
    public void s(int newState) {
        View view = o == null ? null : o.get();
        if (view != null) {
            // Stores no state and calls no sheet callbacks; the library does both on a state
            // change.
            view.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        }
    }
}
