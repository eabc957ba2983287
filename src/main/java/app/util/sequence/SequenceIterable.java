/*
 * Adapts a LazyIterable to java.lang.Iterable for for-each loops, delegating every iterator() call
 * to the wrapped source.
 */
package app.util.sequence;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object> {

    public final LazyIterable source;

    public SequenceIterable(kg.b_2 sequence) {
        this.source = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
