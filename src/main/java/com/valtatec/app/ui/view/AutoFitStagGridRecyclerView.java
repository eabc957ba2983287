/*
 * Applies the same width-driven column count as AutoFitGridRecyclerView, but to a vertical
 * StaggeredGridLayoutManager, so items in one column keep their own heights. It reuses
 * AutoFitGridRecyclerView.columnWidth, so both grids read android:columnWidth and the 160dp
 * fallback alike.
 */
package com.valtatec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid whose column count follows its width, like AutoFitGridRecyclerView.
 */
public class AutoFitStagGridRecyclerView extends RecyclerEmptyErrorView {
    private final StaggeredGridLayoutManager manager;
    private final int columnWidth;

    public AutoFitStagGridRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFitStagGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnWidth = AutoFitGridRecyclerView.columnWidth(context, attrs);
        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Recomputed on every measure pass. Only a real change in column count, at a non-zero
        // width, reaches setSpanCount.
        int spans = Math.max(1, getMeasuredWidth() / columnWidth);
        if (getMeasuredWidth() > 0 && manager.getSpanCount() != spans) {
            manager.setSpanCount(spans);
        }
    }
}
