// Stand-in for androidx.media3.exoplayer.drm.FrameworkMediaDrm (Media3 1.1).
package androidx.media3.exoplayer.drm;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;

import java.util.UUID;

public final class FrameworkMediaDrm {
    private FrameworkMediaDrm() {
    }

    /** Before API 27 the platform knows ClearKey only under the common PSSH UUID. */
    public static UUID adjustUuid(UUID uuid) {
        return Util.SDK_INT < 27 && C.CLEARKEY_UUID.equals(uuid) ? C.COMMON_PSSH_UUID : uuid;
    }
}
