/*
 * Chrome client for the player WebViews. It leaves JavaScript alerts to the WebView's own dialog
 * and ignores page progress updates.
 */
package app.webplayer;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;

import chrome.AdDisplayState;

/**
 * WebChromeClient of the player that leaves JavaScript alerts to the default
 * handling and ignores progress updates.
 */
public final class VideoChromeClient extends AdDisplayState {

    public VideoChromeClient(
            final View activityNonVideoView,
            final ViewGroup activityVideoView) {
        super(activityNonVideoView, activityVideoView);
    }

    @Override
    public final boolean onJsAlert(WebView view,
                                   String url,
                                   String message,
                                   JsResult result) {
        // Returning false means the alert is not handled here, so the WebView shows its default
        // alert dialog itself.
        return false;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    }
}
