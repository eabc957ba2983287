/*
 * Moves a web page's video between its inline place and a full-screen container. onShowCustomView
 * puts the page's view into videoView and hides nonVideoView, and onHideCustomView undoes this and
 * tells WebView the view is gone. Both notify every listener that is set. The showing flag guards
 * both paths so each runs once per cycle, and the four back-press methods all call
 * handleBackPress, so any of them leaves full screen.
 */
package app.display;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the app's web views that shows a page's video in full screen: the video view
 * goes into the video container and the rest of the layout is hidden until the page leaves full
 * screen or back is pressed. The listeners hear each change (true on entering full screen).
 */
public class AdDisplayState extends WebChromeClient {

    public interface OnResultListener {
        void onResult(boolean fullscreen);
    }

    public final View nonVideoView;
    public final ViewGroup videoView;
    public View customView;
    public CustomViewCallback customViewCallback;
    /**
     * True between a show and its matching hide; both guards check only this flag.
     */
    public boolean showing;

    // The callers name their listener differently; each one set hears every change.
    public OnResultListener callback;
    public OnResultListener onToggledFullscreen;
    public OnResultListener fullscreenCallback;
    public OnResultListener fullscreenListener;
    public OnResultListener listener;

    public AdDisplayState(View nonVideoView, ViewGroup videoView) {
        this.nonVideoView = nonVideoView;
        this.videoView = videoView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show while one is on screen is refused by calling its callback at once, so the
        // current view stays in place.
        if (showing) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        showing = true;
        // INVISIBLE rather than GONE keeps the page's layout space while it is hidden.
        if (nonVideoView != null) nonVideoView.setVisibility(View.INVISIBLE);
        if (videoView != null) {
            // The view fills the container; a null container is skipped, yet the listeners still
            // hear the change.
            videoView.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoView.setVisibility(View.VISIBLE);
        }
        notifyListeners(true);
    }

    @Override
    public void onHideCustomView() {
        // Hiding when nothing is shown does nothing, so a WebView hide and a back press cannot run
        // the teardown twice.
        if (!showing) return;
        showing = false;
        if (videoView != null) {
            videoView.setVisibility(View.INVISIBLE);
            if (customView != null) videoView.removeView(customView);
        }
        if (nonVideoView != null) nonVideoView.setVisibility(View.VISIBLE);
        // WebView is told only after the view has been removed, and the fields are then cleared so
        // the next show starts fresh.
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customView = null;
        customViewCallback = null;
        notifyListeners(false);
    }

    private void notifyListeners(boolean fullscreen) {
        // Listeners are called in field order, and one object set in two fields hears the change
        // twice.
        for (OnResultListener l : new OnResultListener[] {callback, onToggledFullscreen, fullscreenCallback,
                fullscreenListener, listener}) {
            if (l != null) l.onResult(fullscreen);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Used on back like handleBackPress: leaves full screen when it is showing. */
    public boolean isActive() {
        return handleBackPress();
    }

    /** Leaves full screen when it is showing; true when back was used for that. */
    public boolean handleBackPress() {
        // Returns true only when there was a full-screen view to leave, so otherwise the caller
        // can let back act normally.
        if (showing) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    public boolean handleBackPressed() {
        return handleBackPress();
    }

    public boolean consumeBackPress() {
        return handleBackPress();
    }
}
