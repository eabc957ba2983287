/*
 * Holds a config Storage, a wrapper around the config file, together with the Task that last
 * produced a ConfigSnapshot from it.
 */
package config.storage;

import com.google.android.gms.tasks.Task;

import java.io.File;

/**
 * The stored config file and the task that last read it.
 */
public final class ConfigCache {
    public final Storage storage;
    public Task<ConfigSnapshot> cachedTask;

    public ConfigCache(Storage storage) {
        this.storage = storage;
    }

    /** The file that holds the config. */
    public static final class Storage {
        public final File file;

        public Storage(File file) {
            this.file = file;
        }

        /**
         * Locks on the Storage instance, and the boolean that File.delete returns is ignored, so
         * an absent file passes silently.
         */
        public synchronized void clear() {
            file.delete();
        }
    }
}
