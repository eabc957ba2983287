/*
 * Adds only a zero DEFAULT_FLAG constant to MicFeedFragment.
 */
package mic;

/**
 * A MIC post list page as app.ixvenix.Dispatcher (kind 14, the load-more work) names it.
 */
public class MicPlaceholderFragment extends app.mic.MicFeedFragment {
    public static final int DEFAULT_FLAG = 0;
}
