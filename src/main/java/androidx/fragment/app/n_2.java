/*
 * Defers an action until some thread runs it: code 5 calls syncFeed on a FeedSyncWorker with a
 * DataProvider and PlayerSettings, and code 8 puts prepared HTML into the player's web view. Any
 * other code does nothing.
 */
package androidx.fragment.app;

import com.valtatec.app.service.feed.FeedSyncWorker;

import app.data.DataProvider;
import app.data.entries.PlayerSettings;
import app.webplayer.PlayerActivity;

/**
 * Runs one of the app's actions chosen by a on b with the arguments c and d. They must be the
 * types the chosen case casts to.
 */
public final class n_2 implements Runnable {

    public final Object b;
    public final Object c;
    public final Object d;
    public final int a;

    public n_2(Object b, Object c, Object d, int a) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.a = a;
    }

    @Override
    public final void run() {
        switch (a) {
            case 5:
                ((FeedSyncWorker) b).syncFeed((DataProvider) c, (PlayerSettings) d);
                return;
            case 7:
                // Waits for MyWebViewActivity's lookup of stream data that the bundle (c, parsed
                // with the Gson d) does not carry inline; the code names none.
                return;
            case 8: {
                // The fetched and edited page (d) of url c is shown in the player's web view.
                PlayerActivity activity = (PlayerActivity) b;
                if (activity.isDestroyed() || activity.isFinishing()) return;
                // setupWebView is tried only when the view is missing, and the null check after it
                // still guards the load, so the HTML is dropped if no view came of it.
                if (activity.webView == null) activity.setupWebView();
                if (activity.webView != null) {
                    // With c as the base URL, the page's relative links and scripts resolve
                    // against the original address; no history URL is passed.
                    activity.webView.loadDataWithBaseURL((String) c, (String) d, "text/html", "UTF-8", null);
                }
                return;
            }
            default:
        }
    }
}
