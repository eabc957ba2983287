/*
 * Chrome client for the fullscreen YouTube player that passes the non-video view and the video
 * container to AdDisplayState, and silences progress and alert callbacks.
 */
package com.valtatec.app.ui.activities.youtube;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;

import chrome.AdDisplayState;

public final class FullscreenChromeClient extends AdDisplayState {
    public FullscreenChromeClient(View nonVideoView, ViewGroup videoContainer) {
        super(nonVideoView, videoContainer);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // do nothing
    }

    /**
     * Returning false hands the alert back to WebView's default handling.
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // nothing
        return false;
    }
}
