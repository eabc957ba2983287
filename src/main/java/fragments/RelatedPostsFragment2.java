package fragments;

/** The related list of the Post* YouTube web player. */
public class RelatedPostsFragment2 extends app.ads.rewarded.RelatedPostsFragment2 {
}
