// Stand-in for com.google.android.material.appbar.AppBarLayout (Material 1.11).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical bar layout that remembers whether it is expanded. */
public class AppBarLayout extends LinearLayout {
    private boolean expanded = true;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** setExpanded(expanded, animate, force). */
    public void d(boolean expanded, boolean animate, boolean force) {
        this.expanded = expanded;
        setTranslationY(0f);
        requestLayout();
    }

    public void setExpanded(boolean expanded) {
        d(expanded, true, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        d(expanded, animate, true);
    }

    public boolean isExpanded() {
        return expanded;
    }
}
