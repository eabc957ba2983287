/*
 * Forwards an int value to a playback listener as a listener-group event; invoke() casts the
 * listener and calls onValueChanged with the stored event info and the value.
 */
package app.callbacks;

import util.ListenerGroup;

public final class ParamInvoker implements ListenerGroup.Event {
    public final PlaybackListener.EventInfo eventInfo;
    public final int value;

    public ParamInvoker(PlaybackListener.EventInfo eventInfo, int i) {
        this.eventInfo = eventInfo;
        this.value = i;
    }

    @Override // util.ListenerGroup.Event
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onValueChanged(this.eventInfo, this.value);
    }
}
