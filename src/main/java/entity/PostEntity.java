/*
 * Adds three int columns, mubModuleId, langCatId and listPosition, to BaseRecord's fields; each
 * starts at zero.
 */
package entity;

import app.model2.BaseRecord;

/** A row of mub_post, the MUB module's post list. */
public class PostEntity extends BaseRecord {

    public int mubModuleId;

    public int langCatId;

    public int listPosition;
}
