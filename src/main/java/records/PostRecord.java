package records;

import app.model2.BaseRecord;

/**
 * A saved MAV post (table mav_post_saved) as the data provider hands it out. model.SavedPost, the
 * row type of the MAV saved-post DAO, extends it.
 */
public class PostRecord extends BaseRecord {
}
