package app.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * size comes from getCount and remove from removeAt; get and iteration come from subclasses.
 */
public abstract class IndexedList<E> extends AbstractList<E> implements List<E> {

	public abstract int getCount();

	public abstract E removeAt(int index);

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
		return this.removeAt(index);
	}

}
