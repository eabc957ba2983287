/*
 * Final BaseRecord subclass whose instance initializer sets postId to an empty string.
 */
package app.model;

import app.model2.BaseRecord;

public final class PostRecordB extends BaseRecord {
    {
        postId = "";
    }
}
