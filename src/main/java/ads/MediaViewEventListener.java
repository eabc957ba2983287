/*
 * Logs fullscreen transitions of a Facebook native ad's media view through ViewInflater, ignoring
 * the other playback callbacks. Each logged event gets a fresh random UUID as its tag.
 */
package ads;

import android.content.Context;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

import java.util.UUID;

import events.ViewInflater;

public final class MediaViewEventListener implements MediaViewListener {
    /**
     * Context handed to the event logger on each fullscreen change.
     */
    public final Context context;

    public MediaViewEventListener(Context context) {
        this.context = context;
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onComplete(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
        // Log the event with a unique id
        String kMediaViewEventListenerCheckTag = UUID.randomUUID().toString();
        // Entering and exiting fullscreen use separate event names, with the same constant 0
        // argument for both.
        ViewInflater.logEvent(context, 0, "on_native_ad_enter_fullscreen", kMediaViewEventListenerCheckTag);
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
        // Log the event with a unique id
        String kMediaViewEventListenerCheckTag = UUID.randomUUID().toString();
        // Exit events carry their own new UUID, so an exit cannot be matched to its entry through
        // the tag.
        ViewInflater.logEvent(context, 0, "on_native_ad_exit_fullscreen", kMediaViewEventListenerCheckTag);
    }
}
