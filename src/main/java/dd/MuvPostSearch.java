package dd;

/**
 * A row of muv_post_search as the MUV search grid shows it.
 */
public class MuvPostSearch extends entity.MuvPostSearch {}
