// Stand-in for androidx.media3.exoplayer.util.EventLogger (Media3 1.1).
package androidx.media3.exoplayer.util;

/** Analytics listener that logs; the stand-in player sends it nothing to log. */
public class EventLogger implements u1.b_2 {
    /**
     * Logs nothing, unlike Media3.
     */
    public EventLogger() {
    }
}
