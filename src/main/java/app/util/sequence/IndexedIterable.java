/*
 * A LazyIterable that also hands out a DropSequence for an index.
 */
package app.util.sequence;

public interface IndexedIterable<T> extends LazyIterable<T> {
    DropSequence getItem(int index);
}
