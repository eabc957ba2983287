/*
 * Not java.lang.Iterable, so for-each loops can't take it; callers call iterator themselves.
 */
package app.util.sequence;

import java.util.Iterator;

/**
 * A sequence: its values are produced lazily, one iterator pass at a time.
 */
public interface LazyIterable<T> {
    Iterator<T> iterator();
}
