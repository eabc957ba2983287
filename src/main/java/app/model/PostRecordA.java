package app.model;

import app.model2.BaseRecord;

/**
 * Plain field holder: the ints default to 0 and label defaults to null.
 */
public final class PostRecordA extends BaseRecord {
    public int postId;
    public String label;
    public int count;
}
