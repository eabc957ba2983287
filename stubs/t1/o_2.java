// Stand-in for the obfuscated media3 renderers-factory supplier (t1.o, Media3 1.1).
package t1;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import com.google.common.base.Supplier;

public final class o_2 implements Supplier<Object> {
    public final DefaultRenderersFactory factory;
    public final int kind;

    public o_2(DefaultRenderersFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return factory;
    }
}
