/*
 * Maps MIME types and codec strings to track types and MIME types. i sorts a MIME type by its
 * prefix, or by three exact subtitle types. j and b split a comma-separated codecs string and map
 * each codec to a MIME type by prefix through mimeTypeOfCodec. Each returns the first result that
 * i classes as video or as audio.
 */
package app.bridge;

/** MIME type helpers (media3 MimeTypes). */
public final class e0 {
    private e0() {
    }

    /** The track type of a MIME type: 1 audio, 2 video, 3 text, 4 image, -1 unknown. */
    public static int i(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (mimeType.startsWith("audio/")) {
            return 1;
        }
        if (mimeType.startsWith("video/")) {
            return 2;
        }
        if (mimeType.startsWith("text/") || mimeType.equals("application/x-subrip")
                || mimeType.equals("application/ttml+xml") || mimeType.equals("application/cea-608")) {
            return 3;
        }
        return mimeType.startsWith("image/") ? 4 : -1;
    }

    /** The video MIME type among the codecs of an RFC 6381 codecs string, or null. */
    public static String j(String codecs) {
        return firstOfType(codecs, 2);
    }

    /** The audio MIME type among the codecs of an RFC 6381 codecs string, or null. */
    public static String b(String codecs) {
        return firstOfType(codecs, 1);
    }

    private static String firstOfType(String codecs, int type) {
        if (codecs == null) {
            return null;
        }
        // Codecs are tried in listed order, and spaces after commas are trimmed. For "avc1.64001F,
        // mp4a.40.2", j returns video/avc and b returns audio/mp4a-latm.
        for (String codec : codecs.split(",")) {
            String mimeType = mimeTypeOfCodec(codec.trim());
            // A codec that maps to nothing, or to the other track type, is passed over rather than
            // ending the search.
            if (mimeType != null && i(mimeType) == type) {
                return mimeType;
            }
        }
        return null;
    }

    private static String mimeTypeOfCodec(String codec) {
        // Matching is by case-sensitive prefix, so profile suffixes after the codec code are
        // ignored. No two prefixes here overlap, so the order of the tests does not change any
        // result.
        if (codec.startsWith("avc1") || codec.startsWith("avc3")) {
            return "video/avc";
        } else if (codec.startsWith("hev1") || codec.startsWith("hvc1")) {
            return "video/hevc";
        } else if (codec.startsWith("vp9") || codec.startsWith("vp09")) {
            return "video/x-vnd.on2.vp9";
        } else if (codec.startsWith("vp8") || codec.startsWith("vp08")) {
            return "video/x-vnd.on2.vp8";
        } else if (codec.startsWith("av01")) {
            return "video/av01";
        } else if (codec.startsWith("mp4a")) {
            return "audio/mp4a-latm";
        } else if (codec.startsWith("ac-3")) {
            return "audio/ac3";
        } else if (codec.startsWith("ec-3")) {
            return "audio/eac3";
        } else if (codec.startsWith("opus")) {
            return "audio/opus";
        } else if (codec.startsWith("flac")) {
            return "audio/flac";
        } else if (codec.startsWith("vorbis")) {
            return "audio/vorbis";
        }
        return null;
    }
}
