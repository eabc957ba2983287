package entity;

import app.model2.BaseRecord;

/** A row of a module's related-post list (post_related and the *_post_related tables). */
public class RelatedPost extends app.model.RelatedPost {
}
