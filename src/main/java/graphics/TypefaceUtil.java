/*
 * Opens a content URI read-only and maps the whole file into memory. It returns null when the
 * resolver gives no descriptor or when opening or mapping throws an IOException.
 */
package graphics;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** File helpers for font loading. */
public final class TypefaceUtil {

    private TypefaceUtil() {
    }

    /** Maps the file behind uri read-only, or returns null when it can't be opened. */
    public static ByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                // Maps from offset 0 to the channel's size, so the buffer covers the whole file. A
                // mapped buffer stays valid after the channel, stream and descriptor are closed by
                // the try blocks.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }
}
