/*
 * Exposes any raw Iterable as a LazyIterable of Object, handing out the source's own iterator on
 * each call and holding no other state.
 */
package app.collections;

import app.util.sequence.LazyIterable;

import java.util.Iterator;

public final class IterableWrapper implements LazyIterable<Object> {

	public final Iterable source;

	public IterableWrapper(Iterable source) {
		this.source = source;
	}

	@Override
	public final Iterator<Object> iterator() {
		return this.source.iterator();
	}

}
