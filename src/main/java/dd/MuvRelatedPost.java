package dd;

/** The muv_post_related row as the related DAO implementation reads it. */
public class MuvRelatedPost extends app.model.MuvRelatedPost {
}
