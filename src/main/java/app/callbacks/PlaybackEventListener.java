/*
 * Declares lower-level playback notifications, such as codec setup, release and errors, format
 * changes, decoder counters on enable and disable, dropped frames and audio underruns. It also
 * provides addListener for registering AnalyticsListener instances. Because it extends four other
 * interfaces, an implementation must also satisfy LiveDataObserver, Source, EventSource.Listener
 * and ResultHandler.
 */
package app.callbacks;

import android.os.Looper;

import com.google.common.collect.h0_2;

import bridge.Format;
import app.bridge.LiveDataHolder;
import dispatch.DecoderCounters;
import dispatch.DecoderReuseEvaluation;
import events.EventSource;
import handler.ResultHandler;
import source.MediaSourceInfo;
import source.Source;

public interface PlaybackEventListener extends LiveDataHolder.LiveDataObserver, Source, EventSource.Listener, ResultHandler {

  public void addListener(AnalyticsListener listener);
  public void onAudioCodecError(Exception exception);
  public void onAudioCodecInitialized(long initializationDurationMs, long elapsedRealtimeMs, String decoderName);
  public void onAudioCodecReleased(String decoderName);
  public void onAudioDisabled(DecoderCounters decoderCounters);
  public void onAudioEnabled(DecoderCounters decoderCounters);
  public void onAudioInputFormat(Format format, DecoderReuseEvaluation decoderReuseEvaluation);
  public void onAudioPositionAdvancing(int bufferSize, long bufferSizeMs);
  public void onAudioSinkErrorDetail(Exception exception);
  /**
   * Takes an int and two longs, the same shape as AnalyticsListener.onAudioUnderrun without the
   * EventTime.
   */
  public void onAudioUnderrunDetail(int count, long durationMs, long elapsedMs);
  public void onDroppedFrames(int droppedFrames, long elapsedMs);
  public void onPlayerCreated(LiveDataHolder liveDataHolder, Looper looper);
  public void onReady();
  public void onStarted();
  public void onTrackGroups(h0_2 periodIds, MediaSourceInfo.MediaPeriodId mediaPeriodId);
  public void onVideoCodecError(Exception exception);
  public void onVideoCodecInitialized(long initializationDurationMs, long elapsedRealtimeMs, String decoderName);
  public void onVideoCodecReleased(String decoderName);
  public void onVideoDisabled(DecoderCounters decoderCounters);
  public void onVideoEnabled(DecoderCounters decoderCounters);
  /**
   * The offset is in microseconds, unlike the millisecond values taken by the other timing methods
   * here.
   */
  public void onVideoFrameProcessingOffset(long totalOffsetUs);
  public void onVideoFrameRendered(Object output, long renderTimeMs);
  public void onVideoInputFormat(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

}
