package related;

/**
 * The MUV related list as app.callbacks.CallbackAdapter (kind 23, the load-more work) names it.
 * It extends the CallbackDispatcher and l_2 names so one page answers to all of them.
 */
public class RelatedPostsFragment extends video.VideoPagedFragment {
}
