/*
 * Hands the regular and fullscreen-video layouts to AdDisplayState and replaces progress updates
 * with an empty body, so the parent's progress handling never runs.
 */
package app.entry;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import web.AdDisplayState;

// Chrome client of the entry detail web view
public final class FullscreenChromeClient extends AdDisplayState {
    public FullscreenChromeClient(View nonVideoLayout, ViewGroup videoLayout) {
        super(nonVideoLayout, videoLayout);
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
    }
}
