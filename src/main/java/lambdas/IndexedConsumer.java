/*
 * Acts on a consumed value with the branch chosen by index; only index 8 does anything, and it
 * acts on the consumed value rather than target.
 */
package lambdas;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.ResizeManager;

/**
 * A consumer whose action is chosen by index, acting on target and the consumed value.
 */
public final class IndexedConsumer implements Consumer<Object> {

    public final Object target;
    public final int index;

    public IndexedConsumer(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void accept(Object value) {
        // Any value other than a ResizeManager.Listener fails with ClassCastException here.
        if (index == 8) {
            // The resize of target's ad could not be done; its listener is told.
            ((ResizeManager.Listener) value).onResizeFailed("Unable to resize the ad");
        }
    }
}
