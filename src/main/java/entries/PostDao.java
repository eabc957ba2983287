package entries;

import app.model2.BaseRecord;

/** A saved MUB post (table mub_post_saved) as the data provider looks it up by its code. */
public class PostDao extends BaseRecord {
}
