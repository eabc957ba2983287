// Stand-in for com.google.android.material.carousel.CarouselLayoutManager (Material Components 1.11).
package com.google.android.material.carousel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row of items. After each layout, p holds the scroll offset in pixels and u the
 * item size; N0 gives the offset at which an item starts.
 */
public class CarouselLayoutManager extends LinearLayoutManager {
    public int p;
    public b_2 u;

    public CarouselLayoutManager() {
        // Lays items out in a plain row; the library sizes and masks items by keylines from its
        // carousel strategy.
        super(null, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        int first = findFirstVisibleItemPosition();
        View view = first < 0 ? null : findViewByPosition(first);
        if (view == null) {
            u = null;
            return;
        }
        u = new b_2(view.getWidth());
        p = (int) (first * u.a_5) - view.getLeft();
    }

    /** The scroll offset at which the item at position starts. */
    public float N0(float itemSize, int position) {
        return itemSize * position;
    }
}
