package posts;

/**
 * A row of muv_post_related as the MUV playlist grid shows it.
 */
public class MuvRelatedPost extends dd.MuvRelatedPost {
}
