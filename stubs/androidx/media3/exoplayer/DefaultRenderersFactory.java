// Stand-in for androidx.media3.exoplayer.DefaultRenderersFactory (Media3 1.1): makes no renderers.
package androidx.media3.exoplayer;

import android.content.Context;

public class DefaultRenderersFactory {
    public final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
