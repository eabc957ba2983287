package app.model;

/** A MUB related post as the YouTube player's related list shows it. */
public class RelatedPost extends app.posts.RelatedPost {
}
