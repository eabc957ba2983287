package app.model;

import app.model2.BaseRecord;

/**
 * A row of mav_post_search (the MAV search results), keyed by postId.
 */
public class SearchPostRecord extends BaseRecord {
}
