package app.posts;

import model.RelatedPost;

/** A related post copied from a module's post lists before it is stored. */
public class RelatedPostsEntity extends RelatedPost {
}
