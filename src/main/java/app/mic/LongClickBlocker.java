/*
 * The list and setup are those of the grid page; only newLayoutManager differs, so the inherited
 * onStart installs the staggered manager.
 */
package app.mic;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The STAGGERED_GRID (and default) page of the MIC tabs: the grid page in staggered columns.
 */
public class LongClickBlocker extends GridModuleFragment {

    @Override
    public RecyclerView.LayoutManager newLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }
}
