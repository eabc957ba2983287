/*
 * Maps a LazyIterable lazily, so nothing runs until iteration. Each iterator() call opens a fresh
 * source iterator and applies transform to one element per next call. A second pass therefore runs
 * transform again on every element.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MappingSequence<T, R> implements LazyIterable<R> {

    public final LazyIterable<T> source;
    public final Function1<T, R> transform;

    public MappingSequence(kg.b_2 source, kg.l_2 transform) {
        this.source = (LazyIterable<T>) source;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public final Iterator<R> iterator() {
        return new Iterator<R>() {

            // Opened once per returned iterator, so two iterators over the same MappingSequence
            // advance independently.
            public final Iterator<T> sourceIterator = MappingSequence.this.source.iterator();

            @Override
            public final R next() {
                return MappingSequence.this.transform.invoke(this.sourceIterator.next());
            }

            @Override
            public final boolean hasNext() {
                return this.sourceIterator.hasNext();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
