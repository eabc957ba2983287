// Stand-in for androidx.recyclerview.widget.GridLayoutManager (RecyclerView 1.3).
package androidx.recyclerview.widget;

import android.content.Context;

/** Rows of spanCount equal cells; every item takes one cell. */
public class GridLayoutManager extends LinearLayoutManager {
    int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Counts below 1 become 1 in this stub, unlike the library, which throws
        // IllegalArgumentException for a span count under 1.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    int span() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        requestLayout();
    }

    public int getSpanCount() {
        return spanCount;
    }
}
