package app.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * size comes from getCount; get and iteration come from subclasses.
 */
public abstract class IndexedList<E> extends AbstractList<E> implements List<E> {

	public abstract int getCount();

	public abstract E getItem(int index);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int size() {
		return this.getCount();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final E remove(int index) {
		// Returns the element at index and leaves the list unchanged.
		return this.getItem(index);
	}

}
