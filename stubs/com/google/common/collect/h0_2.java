// Stand-in for com.google.common.collect.RegularImmutableList (Guava 33) under its obfuscated name:
// hands on to Guava's ImmutableList.
package com.google.common.collect;

public class h0_2<E> extends s<E> {

    /** The empty list. */
    @SuppressWarnings("rawtypes")
    public static final h0_2 e = new h0_2<>(ImmutableList.of());

    public final ImmutableList<E> list;
    /** size */
    public final int d;

    public h0_2(ImmutableList<E> list) {
        this.list = list;
        this.d = list.size();
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return d;
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }
}
