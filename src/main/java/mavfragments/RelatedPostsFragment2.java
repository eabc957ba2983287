package mavfragments;

/** The related list of the MAV YouTube web player. */
public class RelatedPostsFragment2 extends app.mav.RelatedPostsFragment2 {
}
