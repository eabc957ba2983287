/*
 * Map type that adds one extra accessor, getValue, returning an Object.
 */
package app.collections;

import java.util.Map;

public interface KeyedMap<K, V> extends Map<K, V> {

	Object getValue();

}
