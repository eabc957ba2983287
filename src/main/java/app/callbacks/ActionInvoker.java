/*
 * Forwards a reported name to a playback listener as a listener-group event. invoke() casts the
 * listener, passes it the stored event info and name through onNameReported, and then calls
 * onReportDone.
 */
package app.callbacks;

import util.ListenerGroup;

public final class ActionInvoker implements ListenerGroup.Event {
    public final PlaybackListener.EventInfo eventInfo;
    public final String name;

    public ActionInvoker(PlaybackListener.EventInfo eventInfo, String str, long j, long j2) {
        this.eventInfo = eventInfo;
        this.name = str;
    }

    @Override // util.ListenerGroup.Event
    public final void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onNameReported(this.eventInfo, this.name);
        listener.onReportDone();
    }
}
