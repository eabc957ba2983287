/*
 * Immutable holder of three strings set once in the constructor. Nothing is checked, so any of
 * them may be null.
 */
package app.report;

/**
 * The build id of one native library for one architecture.
 */
public final class BuildIdInfo {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdInfo(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
