/*
 * AbstractList view that delegates get and size to a wrapped list. AbstractList makes add, set and
 * remove throw, but changes made to the wrapped list still show through.
 */
package app.report;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list that cannot be changed through this view.
 */
public final class ReadOnlyList<E> extends AbstractList<E> {
    private final List<E> items;

    public ReadOnlyList() {
        // With no argument it wraps a new empty list, which nothing can add to.
        this(new ArrayList<>());
    }

    public ReadOnlyList(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
