// Stand-in for com.google.common.collect.ImmutableList (Guava 33) under its obfuscated name.
package com.google.common.collect;

import java.util.AbstractList;
import java.util.NoSuchElementException;

/**
 * Unlike Guava's ImmutableList, this class implements neither RandomAccess nor Serializable.
 */
public abstract class s<E> extends AbstractList<E> {

    /** The empty iterator. */
    public static final b_2 b = new b_2();

    /** of(e1, e2) */
    public static <E> h0_2<E> s(E e1, E e2) {
        return new h0_2<>(ImmutableList.of(e1, e2));
    }

    /** ImmutableList.Builder */
    public static class a_2<E> {

        public final ImmutableList.Builder<E> builder = ImmutableList.builder();

        /** add(E) */
        public a_2<E> c(E element) {
            builder.add(element);
            return this;
        }

        /** build() */
        public h0_2<E> f() {
            // An empty build makes a new list, not Guava's shared empty instance h0_2.e.
            return new h0_2<>(builder.build());
        }
    }

    /** An iterator over no elements. */
    public static class b_2 extends UnmodifiableListIterator<Object> {

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public boolean hasPrevious() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }

        @Override
        public Object previous() {
            throw new NoSuchElementException();
        }

        @Override
        public int nextIndex() {
            return 0;
        }

        @Override
        public int previousIndex() {
            return -1;
        }
    }
}
