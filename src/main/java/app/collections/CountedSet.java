/*
 * Set base class whose size comes entirely from the subclass's getCount; subclasses cannot
 * override size itself.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedSet<E> extends AbstractSet<E> implements Set<E> {

	public abstract int getCount();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int size() {
		return this.getCount();
	}

}
