/*
 * Adds two int fields to entity.MuvPost; both stay 0 until set.
 */
package posts;

/**
 * A row of muv_post as the MUV post grid compares it: entity.MuvPost with the list kind and
 * sort order.
 */
public class MuvPost extends entity.MuvPost {
    public int kind;
    public int sortOrder;
}
