/*
 * Static collection helpers; sizeOrDefault gives a size estimate, for example 3 for a
 * three-element list but 10 for any iterable that is not a Collection.
 */
package collections;

import java.util.Collection;

/** Helpers over collections. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, or 10 for an iterable of unknown size. */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
