/*
 * Declares callbacks for playback events, each an empty default, so an implementer overrides only
 * the ones it needs. Most of them carry an EventInfo naming the elapsed realtime and the window
 * index of the event.
 */
package app.callbacks;

import media.MediaState;
import media.TrackFormat;
import source.SourceEvent;

/** A listener of playback events (media3 AnalyticsListener); each does nothing unless overridden. */
public interface PlaybackListener {
    default void onFormatChanged(EventInfo eventInfo, TrackFormat format) {
    }

    default void onMediaStateChanged(EventInfo eventInfo, MediaState state) {
    }

    default void onNameReported(EventInfo eventInfo, String name) {
    }

    default void onReportDone() {
    }

    default void onSourceEvent(EventInfo eventInfo, SourceEvent event) {
    }

    default void onValueChanged(EventInfo eventInfo, int value) {
    }

    default void prepareFormatChange() {
    }

    /** When and where an event happened (media3 AnalyticsListener.EventTime). */
    final class EventInfo {
        /**
         * Both are plain values, set once with no checks.
         */
        public final long realtimeMs;
        public final int windowIndex;

        public EventInfo(long realtimeMs, int windowIndex) {
            this.realtimeMs = realtimeMs;
            this.windowIndex = windowIndex;
        }
    }
}
