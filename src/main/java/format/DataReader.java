/*
 * read fills buffer from offset with up to length bytes and returns how many it read, or -1 at end
 * of input.
 */
package format;

import java.io.IOException;

/** Reads media bytes into a buffer (media3 DataReader). */
public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
