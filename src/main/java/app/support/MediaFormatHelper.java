/*
 * Copies codec settings into a platform MediaFormat, adding byte buffers keyed by index and
 * writing integers only when they are set.
 */
package app.support;

import android.media.MediaFormat;

import app.work.WorkNameBuilder;

import java.nio.ByteBuffer;
import java.util.List;

public final class MediaFormatHelper {

    public static void setCsdBuffers(MediaFormat format, List<byte[]> csdBuffers) {
        for (int i = 0; i < csdBuffers.size(); i++) {
            // The list index gives the key suffix, so the first buffer goes under the "csd-"
            // prefix with 0.
            String csdKey = WorkNameBuilder.build("csd-", i);
            format.setByteBuffer(csdKey, ByteBuffer.wrap(csdBuffers.get(i)));
        }
    }

    public static void setIntegerIfSet(MediaFormat format, String key, int value)
    {
        // -1 means unset and writes nothing, while 0 is still written.
        if (value != -1) {
            format.setInteger(key, value);
        }
    }


}
