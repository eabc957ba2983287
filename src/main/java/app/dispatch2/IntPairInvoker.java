/*
 * Holds two ints and, when invoked as a listener-set event, passes them to the listener holder's
 * onDimensionsChanged in constructor order.
 */
package app.dispatch2;

import app.bridge.PlayerHub;
import app.support.ListenerSet;

public final class IntPairInvoker implements ListenerSet.Event {
    public final int firstValue;
    public final int secondValue;

    public IntPairInvoker(int i, int i2) {
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override // app.support.ListenerSet.Event
    public final void invoke(Object obj) {
        ((PlayerHub.LiveDataHolder) obj).onDimensionsChanged(this.firstValue, this.secondValue);
    }
}
