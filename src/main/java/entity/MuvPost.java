/*
 * Adds a single int column, muvModuleId, to the fields inherited from BaseRecord.
 */
package entity;

import app.model2.BaseRecord;

/** A row of muv_post, the MUV module's post list. */
public class MuvPost extends BaseRecord {

    public int muvModuleId;
}
