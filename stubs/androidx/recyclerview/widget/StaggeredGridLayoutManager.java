// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (RecyclerView 1.3).
package androidx.recyclerview.widget;

/** Lays items out as spanCount columns, row by row, as GridLayoutManager does (rows are not staggered). */
public class StaggeredGridLayoutManager extends GridLayoutManager {
    /**
     * The library class does not extend GridLayoutManager.
     */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(null, spanCount, orientation, false);
    }
}
