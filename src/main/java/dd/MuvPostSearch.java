package dd;

/**
 * A row of muv_post_search as the MUV search grid shows it; imageUrl is the poster.
 */
public class MuvPostSearch extends entity.MuvPostSearch {
    public String imageUrl;
}
