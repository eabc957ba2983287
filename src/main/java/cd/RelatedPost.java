package cd;

/** The mub_post_related row as the MUB related DAO implementation reads it. */
public class RelatedPost extends model.RelatedPost {}
