/*
 * Builds one space-separated text of library/version pairs. The fixed part is formatted once from
 * the set passed to the constructor. Each describe call appends whatever the registry holds at
 * that moment. formatVersions is the formatter for both parts.
 */
package app.libraries;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibrariesSummary implements LibraryDescribable {

    public final LibraryVersionRegistry registry;
    public final String versions;

    public LibrariesSummary(Set<LibraryVersion> set, LibraryVersionRegistry registry) {
        this.versions = formatVersions(set);
        this.registry = registry;
    }

    /**
     * Joins each entry as name/version, with one space between entries and none at the end. For a
     * set iterating as a/1 then b/2 the result is "a/1 b/2"; an empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion next = iterator.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String describe() {
        Set<LibraryVersion> set;
        // An unmodifiable view of the registry's set is made while holding that set's monitor. If
        // the view is empty only the fixed part is returned; otherwise a space and the entries
        // from getAll are appended.
        synchronized (this.registry.libraryVersions) {
            set = Collections.unmodifiableSet(this.registry.libraryVersions);
        }
        if (set.isEmpty()) {
            return this.versions;
        }
        return this.versions + " " + formatVersions(this.registry.getAll());
    }
}
