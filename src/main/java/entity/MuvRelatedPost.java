/*
 * Adds a public String id field to the fields inherited from BaseRecord.
 */
package entity;

import app.model2.BaseRecord;

/** A row of muv_post_related, the posts shown under the MUV player. */
public class MuvRelatedPost extends BaseRecord {

    public String id;
}
