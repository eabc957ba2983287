/*
 * Extends GridModuleFragment with a zero DEFAULT_FLAG constant and a public
 * AutoFitGridRecyclerView field that other classes read directly.
 */
package mic;

import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

/**
 * The grid page of the MIC tabs under the name app.entry.PrefsChangeListener (kind 6) and
 * app.ixvenix.Dispatcher (kind 12) use; swipeRefresh, errorView and argsBundle come from
 * MicListFragment. No screen of the app builds those listeners with these kinds.
 */
public class MicGridFragment extends app.mic.GridModuleFragment {
    public static final int DEFAULT_FLAG = 0;

    public AutoFitGridRecyclerView recyclerView;
}
