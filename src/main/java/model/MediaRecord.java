/*
 * Record with an int id, a title and an int sortOrder; title starts null.
 */
package model;

import app.model2.BaseRecord;

public final class MediaRecord extends BaseRecord {
    public int id;
    public String title;
    public int sortOrder;
}
