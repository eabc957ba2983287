/*
 * Switches a view's accessibility importance each time touch exploration turns on or off. It wraps
 * d_2 a and reaches the views through a cast to c1_2 and then to o_2.
 */
package s0;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.fragment.app.c1_2;

import java.util.WeakHashMap;

import r0.d0_2;
import r0.m0_2;

import x9.o_2;

public final class e_2 implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final d_2 a;

    public e_2(d_2 a) {
        this.a = a;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof e_2)) return false;
        // Equality and hashCode both go through a, so two listeners wrapping equal a values count
        // as the same listener.
        return a.equals(((e_2) other).a);
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        o_2 delegate = (o_2) ((c1_2) a).b;
        TextView titleView = delegate.h;

        // Only a TextView with input type 0 is handled; any other input type, or a null view,
        // leaves accessibility as it was. Example: enabled true sets
        // IMPORTANT_FOR_ACCESSIBILITY_NO on delegate.d, and false sets
        // IMPORTANT_FOR_ACCESSIBILITY_YES.
        if (titleView != null
            && (titleView.getInputType() != 0) == false) {
            int newValue;

            if (enabled) {
                newValue = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
            } else newValue = View.IMPORTANT_FOR_ACCESSIBILITY_YES;

            WeakHashMap<View, m0_2> viewAnimators = d0_2.a;
            d0_2.d_2.s(delegate.d, newValue);
        }
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }
}
