/*
 * Subclasses must supply both the library name and its version string.
 */
package app.libraries;

/**
 * A library name with its version.
 */
public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
