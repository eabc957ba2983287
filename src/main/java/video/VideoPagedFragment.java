package video;

/**
 * The MUV related list as app.dispatch2.CallbackDispatcher (kind 19, the paged list) names it.
 */
public class VideoPagedFragment extends VideoListFragment {
}
