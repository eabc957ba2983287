/*
 * Adds only the recyclerView field, which this class never assigns; layout and lifecycle come from
 * GridModuleFragment.
 */
package app.mic;

import com.valtatec.app.ui.view.AutoFitStagGridRecyclerView;

/**
 * A grid page of the MIC tabs whose loading state app.dispatch2.CallbackAdapter (kind 13) shows on
 * recyclerView; the rest is the grid page's.
 */
public class MicGridFragment extends GridModuleFragment {

    public AutoFitStagGridRecyclerView recyclerView;
}
