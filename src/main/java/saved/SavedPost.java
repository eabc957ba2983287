package saved;

import app.model2.BaseRecord;

/** A saved MUV post (table muv_post_saved): the post fields and the time it was saved. */
public class SavedPost extends BaseRecord {
}
