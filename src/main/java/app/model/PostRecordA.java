/*
 * PostRecord subclass that adds a mutable public label and count.
 */
package app.model;

public final class PostRecordA extends PostRecord {
    public String label;
    public int count;
}
