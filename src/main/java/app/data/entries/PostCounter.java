/*
 * Plain mutable holder of a label, index, count and total; label defaults to empty and index to
 * zero.
 */
package app.data.entries;

public final class PostCounter {
    public String label = "";
    public int index = 0;
    public int count;
    public int total;
}
