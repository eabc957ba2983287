/*
 * Record holding one label, which starts as an empty string rather than null.
 */
package model;

import app.model2.BaseRecord;

public final class PlaylistRecord extends BaseRecord {
    public String label = "";
}
