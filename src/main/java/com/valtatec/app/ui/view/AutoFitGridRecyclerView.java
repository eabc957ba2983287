/*
 * Lays out rows in a vertical grid whose column count follows the measured width. The constructor
 * reads the column width once and installs a one-column GridLayoutManager. Each onMeasure then
 * divides the measured width by that column width and hands the manager a new span count when it
 * differs. columnWidth is package-visible so the staggered grid resolves the width the same way.
 */
package com.valtatec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose column count follows its width: as many columns of android:columnWidth (160dp when
 * unset) as fit, at least one.
 */
public class AutoFitGridRecyclerView extends RecyclerEmptyErrorView {
    private final GridLayoutManager manager;
    private final int columnWidth;

    public AutoFitGridRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFitGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnWidth = columnWidth(context, attrs);
        manager = new GridLayoutManager(context, 1);
        setLayoutManager(manager);
    }

    static int columnWidth(Context context, AttributeSet attrs) {
        // 160dp in pixels, rounded; at density 2.625 this is 420.
        int fallback = Math.round(160 * context.getResources().getDisplayMetrics().density);
        if (attrs == null) {
            return fallback;
        }
        android.content.res.TypedArray array = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.columnWidth});
        int width = array.getDimensionPixelSize(0, fallback);
        array.recycle();
        return width;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Integer division rounds down: a 1080px width over 420px columns gives 2 spans, and a
        // width narrower than one column still gives 1. A zero width, as before the first layout,
        // is skipped, and setSpanCount runs only when the count actually changes.
        int spans = Math.max(1, getMeasuredWidth() / columnWidth);
        if (getMeasuredWidth() > 0 && manager.getSpanCount() != spans) {
            manager.setSpanCount(spans);
        }
    }
}
