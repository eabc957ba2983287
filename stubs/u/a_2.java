// Stand-in for the obfuscated androidx.collection.ArrayMap (u.a_2, Collection 1.x).
package u;

import java.util.HashMap;

public class a_2<K, V> extends HashMap<K, V> {
}
