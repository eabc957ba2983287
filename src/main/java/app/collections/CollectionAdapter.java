/*
 * Concrete subclass of BaseCollection that adds no members of its own.
 */
package app.collections;

public class CollectionAdapter extends BaseCollection {

}
