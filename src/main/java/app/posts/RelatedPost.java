package app.posts;

import app.model2.BaseRecord;

/**
 * A MUB related post as the players' related list shows it. The related rows (entity.RelatedPost
 * and the DAO's model.RelatedPost) are meant to extend app.model.RelatedPost, which extends this.
 */
public class RelatedPost extends BaseRecord {
}
