/*
 * Defines the callbacks through which playback analytics are delivered. Most methods take an
 * EventTime snapshot that records when and where in the timeline an event happened, and many
 * others take no arguments. Events bundles one batch of event flags with one EventTime per flag,
 * and onEvents receives it together with the player holder, so a listener can test flags with
 * isEventSet and then look up the matching time. EventTime is an immutable value whose equals and
 * hashCode cover all ten of its fields.
 */
package app.callbacks;

import android.util.SparseArray;

import bridge.AudioAttributes;
import bridge.FlagSet;
import bridge.Format;
import app.bridge.LiveDataHolder;
import app.bridge.Metadata;
import bridge.PlaybackError;
import bridge.PlaybackParameters;
import bridge.Timeline;
import bridge.Tracks;
import bridge.VideoSize;
import common.ObjectUtils;
import dispatch.DecoderCounters;
import source.LoadEventInfo;
import source.MediaSourceInfo.MediaPeriodId;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public interface AnalyticsListener {

  public void onPlayerReleased(EventTime eventTime);
  public void onTimelineChanged(EventTime eventTime, int reason);
  public void onLoadStarted();
  public void onSurfaceSizeChanged(EventTime eventTime, int width, int height);
  public void onAudioSinkError();
  @Deprecated public void onPlayerStateChanged();
  @Deprecated public void onAudioDecoderReleased(EventTime eventTime, String decoderName);
  public void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters);
  public void onEvents(LiveDataHolder player, Events events);
  @Deprecated public void onDecoderEnabled();
  public void onSeekProcessed(EventTime eventTime);
  public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs);
  public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int reason);
  public void onPlaybackStateChanged(EventTime eventTime, int state);
  public void onAudioDecoderInitialized(EventTime eventTime, String decoderName);
  public void onAudioPositionAdvancing();
  public void onRenderedFirstFrame(EventTime eventTime, Object output);
  /**
   * The reason comes before the EventTime here, unlike most methods. onMediaItemTransition and
   * onPositionDiscontinuity also put other arguments first, so check the argument order when
   * implementing.
   */
  public void onPlayWhenReadyChanged(int reason, EventTime eventTime, boolean playWhenReady);
  public void onAudioFormatChanged(EventTime eventTime, Format format);
  public void onAudioCodecError();
  public void onVideoDecoderInitialized(EventTime eventTime, String decoderName);
  public void onVideoFormatChanged(EventTime eventTime, Format format);
  @Deprecated public void onVideoDecoderReleased(EventTime eventTime, String decoderName);
  public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo);
  public void onDrmKeysLoaded(EventTime eventTime);
  public void onVideoCodecError();
  public void onDrmKeysRemoved(EventTime eventTime);
  public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize);
  public void onMediaItemTransition(int reason, EventTime eventTime);
  public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying);
  public void onPlayerError(EventTime eventTime, PlaybackError error);
  public void onLoadingChanged(EventTime eventTime, boolean isLoading);
  public void onSurfaceCreated();
  @Deprecated public void onDecoderDisabled();
  @Deprecated public void onDecoderInitialized();
  /**
   * Receives the positions from before and after the jump, with the EventTime as the last
   * argument.
   */
  public void onPositionDiscontinuity(int reason, LiveDataHolder.Position oldPosition, LiveDataHolder.Position newPosition, EventTime eventTime);
  public void onVideoFrameProcessingOffset();
  public void onSurfaceDestroyed();
  public void onIsLoadingChanged();
  public void onRepeatModeChanged(EventTime eventTime, int repeatMode);
  public void onDrmSessionManagerError(EventTime eventTime, Exception error);
  @Deprecated public void onDecoderInputFormatChanged();
  public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters);
  @Deprecated public void onAudioInputFormatChanged();
  public void onMetadataChanged();
  public void onDrmKeysRestored(EventTime eventTime);
  public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes);
  public void onCuesChanged();
  public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId);
  public void onTracksChanged(EventTime eventTime, Tracks tracks);
  public void onDrmSessionReleased(EventTime eventTime);
  @Deprecated public void onVideoInputFormatChanged();
  public void onVolumeChanged();
  public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled);
  public void onDrmSessionAcquired(EventTime eventTime, int state);
  public void onDeviceInfoChanged();
  public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, IOException error);
  public void onTrackSelectionParametersChanged();
  @Deprecated public void onBandwidthEstimate();
  public void onAvailableCommandsChanged();
  @Deprecated public void onStaticMetadataChanged();
  public void onMaxSeekToPreviousPositionChanged();
  public void onSeekBackIncrementChanged();
  public void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled);
  public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
  public void onSeekStarted(EventTime eventTime);
  public void onMetadata(EventTime eventTime, Metadata metadata);
  public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo);

  /**
   * Pairs the flags raised in one batch with their EventTimes. eventTimes is a new SparseArray
   * built in the constructor, so later writes to the caller's array do not reach it.
   */
  public static final class Events {

    public final FlagSet flags;
    public final SparseArray<EventTime> eventTimes;

    public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
      this.flags = flags;
      // Sized to the flag count because exactly one entry is appended per flag.
      SparseArray<EventTime> newEventTimes = new SparseArray<>(flags.size());
      int i = 0;
      // Walks the flags by index and keeps only input entries whose key is a flag. Example: flags
      // {3, 7} with input {3→a, 5→b, 7→c} gives {3→a, 7→c}. If key 7 were missing from the input,
      // requireNonNull would throw a NullPointerException.
      while(true) {
        if(i >= flags.size()) {
          break;
        }
        else {
          int eventFlag = flags.keyAt(i);
          EventTime et = eventTimes.get(eventFlag);
          // Every flagged event must have a matching event time.
          Objects.requireNonNull(et);
          newEventTimes.append(eventFlag, et);
          ++i;
        }
      }
      this.eventTimes = newEventTimes;
    }

    /**
     * Answers from the flag set alone and does not consult eventTimes.
     */
    public boolean isEventSet(int event) {
      return this.flags.flags.get(event);
    }

  }

  /**
   * Immutable snapshot in which every field is final and set once. The constructor's parameter
   * order differs from the order in which the fields are declared, so pass arguments by the
   * constructor's list.
   */
  public static final class EventTime {

    public final long currentPlaybackPositionMs;
    public final long eventPositionMs;
    public final MediaPeriodId mediaPeriodId;
    public final MediaPeriodId mediaPeriodIdAfter;
    public final long realtimeMs;
    public final Timeline timeline;
    public final Timeline timelineAfter;
    public final long totalBufferedDurationMs;
    public final int windowIndex;
    public final int windowIndexAfter;

    public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId, long eventPositionMs, Timeline timelineAfter, int windowIndexAfter, MediaPeriodId mediaPeriodIdAfter, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
      this.realtimeMs = realtimeMs;
      this.timeline = timeline;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
      this.eventPositionMs = eventPositionMs;
      this.timelineAfter = timelineAfter;
      this.windowIndexAfter = windowIndexAfter;
      this.mediaPeriodIdAfter = mediaPeriodIdAfter;
      this.currentPlaybackPositionMs = currentPlaybackPositionMs;
      this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // The exact class check, rather than instanceof, keeps equality symmetric. Since the class
      // is final, only EventTime instances can pass it.
      if (o == null || EventTime.class != o.getClass()) {
        return false;
      }
      EventTime eventTime = (EventTime) o;
      // Compares the six primitive fields with == first, then the four object fields through
      // ObjectUtils.equal. A field added to the class must be added both here and in hashCode.
      if (this.realtimeMs == eventTime.realtimeMs && this.windowIndex == eventTime.windowIndex && this.eventPositionMs == eventTime.eventPositionMs && this.windowIndexAfter == eventTime.windowIndexAfter && this.currentPlaybackPositionMs == eventTime.currentPlaybackPositionMs && this.totalBufferedDurationMs == eventTime.totalBufferedDurationMs && ObjectUtils.equal(this.timeline, eventTime.timeline) && ObjectUtils.equal(this.mediaPeriodId, eventTime.mediaPeriodId) && ObjectUtils.equal(this.timelineAfter, eventTime.timelineAfter) && ObjectUtils.equal(this.mediaPeriodIdAfter, eventTime.mediaPeriodIdAfter)) {
        return true;
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // Boxes the same ten fields as equals into an array in constructor order, so snapshots that
      // are equal always produce equal hashes.
      return Arrays.hashCode(new Object[]{Long.valueOf(this.realtimeMs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.eventPositionMs), this.timelineAfter, Integer.valueOf(this.windowIndexAfter), this.mediaPeriodIdAfter, Long.valueOf(this.currentPlaybackPositionMs), Long.valueOf(this.totalBufferedDurationMs)});
    }

  }

}
