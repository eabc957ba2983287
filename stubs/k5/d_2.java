// Stand-in for the obfuscated Glide Encoder (k5.d_2, Glide 4).
package k5;

import java.io.File;

/** Writes one piece of data to a cache file. */
public interface d_2<T> {
    /** encode: true when the whole data was written. */
    boolean c(T data, File file, h_2 options);
}
