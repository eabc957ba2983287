// Stand-in for kotlin.collections.IntIterator: an iterator over int values read through nextInt.
package iteration;

import java.util.Iterator;

public abstract class IntValueIterator implements Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}
