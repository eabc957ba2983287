/*
 * Switches a TextView between a collapsed line limit and unlimited lines. expand and collapse
 * change maxLines at once and keep the public expanded flag in step.
 */
package com.valtatec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.TextView;

/**
 * A text that shows its first lines (android:maxLines, 3 when unset) until expanded.
 */
public class ExpandableTextView extends TextView {
    public boolean expanded;
    private final int collapsedLines;
    private Interpolator interpolator;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int lines = getMaxLines();
        // The super constructor has already applied the XML maxLines. No limit reads as
        // Integer.MAX_VALUE (or -1 when a max height was set instead), and both fall back to 3,
        // while maxLines="5" keeps 5.
        collapsedLines = lines > 0 && lines < Integer.MAX_VALUE ? lines : 3;
        setMaxLines(collapsedLines);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void expand() {
        expanded = true;
        setMaxLines(Integer.MAX_VALUE);
    }

    public void collapse() {
        expanded = false;
        setMaxLines(collapsedLines);
    }
}
