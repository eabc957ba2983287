/*
 * Listener-set event that calls onFlagChanged, with the flag fixed at construction, on the
 * PlaybackHost.LiveDataObserver it is invoked with.
 */
package app.dispatch2;

import app.bridge.PlaybackHost;
import app.support.ListenerSet;

public final class SetFlagAction implements ListenerSet.Event {

    public final boolean flag;

    public SetFlagAction(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void invoke(Object command) {
        ((PlaybackHost.LiveDataObserver)command).onFlagChanged(flag);
    }
}
