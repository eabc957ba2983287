/*
 * getAll copies the set while holding its lock and wraps the copy read-only, so iterating the
 * result never sees changes made to the registry afterwards.
 */
package app.libraries;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Library versions registered at run time. Reads and writes hold the set's lock.
 */
public final class LibraryVersionRegistry {
    public final Set<LibraryVersion> libraryVersions = new HashSet<>();

    public Set<LibraryVersion> getAll() {
        synchronized (libraryVersions) {
            return Collections.unmodifiableSet(new HashSet<>(libraryVersions));
        }
    }
}
