// Stand-in for com.google.android.material.appbar.AppBarLayout (Material 1.11).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical bar layout, always shown in full. */
public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** setExpanded(expanded, animate, force). */
    public void d(boolean expanded, boolean animate, boolean force) {
        // Ignores all three arguments; the library expands or collapses the bar, animated when
        // asked.
        setTranslationY(0f);
        requestLayout();
    }
}
