package mav;

/**
 * The MAV related list as app.callbacks.CallbackAdapter (kind 12, the refresh work) names it.
 * It extends the DispatchCallback name so one page answers to both.
 */
public class RelatedPostsFragment extends com.valtatec.app.ui.fragments.mav.RelatedPostsFragment {
}
