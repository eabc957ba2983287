/*
 * Reads a whole stream into text through ads.AppUtils.readStream, and closes resources without
 * letting a close failure escape.
 */
package util;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading and closing streams.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** The stream's bytes as UTF-8 text. */
    public static String streamToString(InputStream in) throws IOException {
        return ads.AppUtils.readStream(in);
    }

    /** Closes the stream; a failure is only logged with the message. */
    public static void closeOrLog(Closeable closeable, String message) {
        // A null closeable is ignored, so callers may pass a stream that was never opened.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // The exception is logged and swallowed, so a failed close never reaches the caller.
            Log.w("StreamUtils", message, e);
        }
    }
}
