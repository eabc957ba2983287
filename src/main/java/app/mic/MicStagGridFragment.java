/*
 * Overrides only newLayoutManager, so the inherited onStart installs a vertical two-span staggered
 * manager, the same one LongClickBlocker makes.
 */
package app.mic;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** The staggered grid page of the MIC tabs: the grid page in two staggered columns. */
public class MicStagGridFragment extends GridModuleFragment {

    @Override
    public RecyclerView.LayoutManager newLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }
}
