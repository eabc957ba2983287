/*
 * Carries one EventTime, an int and a long. When invoked on an AnalyticsListener, it reports them
 * through onDroppedVideoFrames, passing the int as the dropped frame count and the long as the
 * elapsed milliseconds.
 */
package app.callbacks;

import app.support.ListenerSet;

public final class EventCallback implements ListenerSet.Event {

  public final AnalyticsListener.EventTime listener;
  public final int eventType;
  public final long positionMs;

  public EventCallback(AnalyticsListener.EventTime listener, int eventType, long positionMs, long totalLoadTimeMs) {
    this.listener = listener;
    this.eventType = eventType;
    this.positionMs = positionMs;
  }

  @Override
  public final void invoke(Object obj) {
    AnalyticsListener listener = (AnalyticsListener) obj;
    int droppedFrames = this.eventType;
    long elapsedMs = positionMs;
    listener.onDroppedVideoFrames(this.listener, droppedFrames, elapsedMs);
  }

}
