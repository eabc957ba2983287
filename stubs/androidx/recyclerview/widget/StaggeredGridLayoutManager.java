// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (RecyclerView 1.3).
package androidx.recyclerview.widget;

/** Lays items out as spanCount columns, row by row (rows are not staggered). */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_NONE = 0;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;

    int spanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = Math.max(1, spanCount);
        this.orientation = orientation;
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

    public void setGapStrategy(int gapStrategy) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }
}
