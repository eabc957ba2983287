// Stand-in for Glide's ArrayPool under its obfuscated name: c takes a byte array of at least the
// size asked for, put gives it back.
package n5;

import java.util.ArrayDeque;

public class b_2 {
    private final ArrayDeque<byte[]> pool = new ArrayDeque<>();

    public synchronized <T> T c(int size, Class<T> type) {
        for (byte[] array : pool) {
            if (array.length >= size) {
                pool.remove(array);
                return type.cast(array);
            }
        }
        return type.cast(new byte[size]);
    }

    public synchronized void put(byte[] array) {
        // Every array given back is kept, with no limit, unlike Glide's LruArrayPool, which caps
        // its total bytes and evicts.
        pool.push(array);
    }
}
