/*
 * Wraps one Iterator as a LazyIterable. Every iterator() call returns that same iterator, so the
 * elements can be walked only once.
 */
package app.util.sequence;

import java.util.Iterator;

public final class IteratorAdapter implements LazyIterable<Object> {
    public final Iterator source;

    public IteratorAdapter(Iterator iterator) {
        this.source = iterator;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source;
    }
}
