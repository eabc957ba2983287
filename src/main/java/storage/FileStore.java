/*
 * Holds a single directory, fixed at construction, for other code to read.
 */
package storage;

import java.io.File;

/** The folder where the crash-report settings and files are kept. */
public class FileStore {

    public final File filesDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
