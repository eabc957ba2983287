/*
 * ForwardingListener holds a Playlist, and the Playlist holds an EventSink, which receives the
 * load-begun and load-finished events for a window index and period. Both sink methods are empty
 * defaults, so an implementation overrides only the events it needs.
 */
package app.playlist;

import app.source.LoadData;
import app.source.LoadInfo;
import app.source.SourceUnit;

/** Forwards one source's load events to the playlist's event sink (media3 MediaSourceList). */
public final class ForwardingListener {
    public final Playlist outer;

    public ForwardingListener(Playlist outer) {
        this.outer = outer;
    }

    /** The playlist whose sink gets the events. */
    public static final class Playlist {
        public final EventSink eventSink;

        public Playlist(EventSink eventSink) {
            this.eventSink = eventSink;
        }
    }

    /** Takes the load events; each does nothing unless overridden. */
    public interface EventSink {
        default void onLoadBegun(int windowIndex, SourceUnit.PeriodKey periodKey, LoadInfo loadInfo, LoadData loadData) {
        }

        default void onLoadFinished(int windowIndex, SourceUnit.PeriodKey periodKey, LoadInfo loadInfo,
                LoadData loadData) {
        }
    }
}
