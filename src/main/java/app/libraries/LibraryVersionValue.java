/*
 * Holds an immutable name and version pair, neither of which can be null, and compares by value
 * against any LibraryVersion.
 */
package app.libraries;

public final class LibraryVersionValue extends LibraryVersion {

    public final String libraryName;
    public final String version;

    /**
     * Nulls are rejected in order: a null libraryName throws "Null libraryName" before version is
     * looked at, so when both are null the name is the one reported.
     */
    public LibraryVersionValue(String libraryName, String version) {
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        // Compares through the getters, so any LibraryVersion with equal name and version strings
        // counts as equal, whatever its concrete class.
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        if (this.libraryName.equals(libraryVersion.getLibraryName()) && this.version.equals(libraryVersion.getVersion())) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, the same two that equals compares, so values that are equal
        // always hash alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
