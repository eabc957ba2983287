// Stand-in for the obfuscated media3 media-source-factory supplier (t1.p, Media3 1.1).
package t1;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.base.Supplier;

public final class p_2 implements Supplier<Object> {
    public final DefaultMediaSourceFactory factory;

    public p_2(DefaultMediaSourceFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        return factory;
    }
}
