/*
 * A Runnable over a PlayerActivity that acts only for kind 9. It creates the activity's web view
 * if there is none yet and loads argument as a URL. The activity's parsed headers are added when
 * there are any.
 */
package g1;

import android.text.TextUtils;

import java.util.HashMap;

import app.webplayer.PlayerActivity;

/**
 * One of the player screen's actions; kind picks it. 9 opens the given page in the screen's web
 * view, with the stream's headers, when no direct media link was found in it.
 */
public final class b_2 implements Runnable {
    public final PlayerActivity target;
    public final int kind;
    public final String argument;

    public b_2(PlayerActivity target, int kind, String argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Any other kind, a destroyed or finishing activity, or a null or empty URL makes the call
        // do nothing, so a run that arrives after the screen closes has no effect.
        if (kind != 9 || target.isDestroyed() || target.isFinishing() || TextUtils.isEmpty(argument)) {
            return;
        }
        // Any Exception thrown while setting up or loading is caught and dropped, so none escapes
        // run.
        try {
            // The web view is created on first use.
            if (target.webView == null) {
                target.setupWebView();
            }
            // When parseHeaders gives null or an empty map, the code falls back to the plain
            // loadUrl without extra headers.
            HashMap headers = PlayerActivity.parseHeaders(target.headers);
            if (headers != null && !headers.isEmpty()) {
                target.webView.loadUrl(argument, headers);
            } else {
                target.webView.loadUrl(argument);
            }
        } catch (Exception ignored) {
        }
    }
}
