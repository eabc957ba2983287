/*
 * Chrome client built over the player's non-video and video fullscreen layouts. onJsAlert returns
 * false, which leaves alerts to WebView's default, and load progress is ignored.
 */
package app.webplayer;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;

import web.AdDisplayState;

public final class FullscreenChromeClient extends AdDisplayState {

	public FullscreenChromeClient(View view, ViewGroup viewGroup) {
		super(view, viewGroup);
	}

	@Override
	public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
		return false;
	}

	@Override
	public final void onProgressChanged(WebView webView, int i) { }
	
}
