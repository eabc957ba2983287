// Stand-in for androidx.media3.exoplayer.ExoPlayer (Media3 1.1).
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.Player;

import com.google.common.base.Supplier;

public interface ExoPlayer extends Player {

    final class Builder {
        public final Context context;
        public Looper looper;
        /**
         * Both suppliers start null here, where the library's builder fills them with default
         * renderer and media source factories made from the context.
         */
        public Supplier<?> renderersFactorySupplier;
        public Supplier<?> mediaSourceFactorySupplier;
        public long seekBackIncrementMs = 5000L;
        public long seekForwardIncrementMs = 15000L;
        /** usePlatformDiagnostics */
        public boolean k;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
            this.looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
    }
}
