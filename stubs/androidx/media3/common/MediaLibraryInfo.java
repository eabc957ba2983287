// Stand-in for androidx.media3.common.MediaLibraryInfo (Media3 1.1).
package androidx.media3.common;

public final class MediaLibraryInfo {
    /**
     * A fixed public string here, where the library keeps a private string that grows as each
     * module registers itself.
     */
    public static String registeredModulesString = "media3.common, media3.exoplayer, media3.ui";

    private MediaLibraryInfo() {
    }
}
