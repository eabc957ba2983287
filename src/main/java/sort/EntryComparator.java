/*
 * Sorts ExtendedRecord entries by score, descending.
 */
package sort;

import java.util.Comparator;

import app.data.entries.ExtendedRecord;

/** Orders feed entries; kind 3: by score, highest first. */
public final class EntryComparator implements Comparator<Object> {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Arguments are swapped for descending order: scores 5 and 9 sort as 9, 5. Other types
        // throw ClassCastException.
        return Integer.compare(((ExtendedRecord) b).score, ((ExtendedRecord) a).score);
    }
}
