package app.model;

import app.model2.BaseRecord;

/**
 * A row of mav_post (the posts of a MAV category): id, postId, mavModuleId and the post fields of
 * BaseRecord.
 */
public class PostRecord extends BaseRecord {}
