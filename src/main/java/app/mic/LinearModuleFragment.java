package app.mic;

/**
 * The LINEAR page of the MIC tabs: the module's posts in a vertical list (MicListFragment).
 */
public class LinearModuleFragment extends MicListFragment {
}
