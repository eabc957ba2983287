package entity;

import app.model2.BaseRecord;

/** A row of mub_post_recent: a post the user played, newest timestamp first. */
public class RecentPostEntity extends BaseRecord {
}
