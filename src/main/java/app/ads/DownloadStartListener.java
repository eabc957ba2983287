/*
 * Receives WebView download events for MyWebViewActivity and uses only the url; the user agent,
 * content disposition, mime type and length are ignored. When an interstitial is ready, the url is
 * parked in pendingStreamUrl before the ad is shown. PrefsChangeListener's interstitial-closed
 * branch then opens that url and clears it. Otherwise the link opens at once.
 */
package app.ads;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.valtatec.app.ui.activities.MyWebViewActivity;

import ads.AppUtils;

/**
 * Opens a WebView download link, showing an interstitial first when one is ready.
 */
public final class DownloadStartListener implements DownloadListener {

    public final MyWebViewActivity activity;

    public DownloadStartListener(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String urlCandidate, String ua, String contentDisp,
                                String mime, long lengthBytes) {
        MyWebViewActivity activity = this.activity;
        // Any exception, including one from opening the link, is dropped, and the callback simply
        // returns.
        try {
            if (!TextUtils.isEmpty(urlCandidate)) {
                if (activity.isInterstitialReady()) {
                    activity.pendingStreamUrl = urlCandidate;
                    activity.showInterstitial(activity);
                } else {
                    AppUtils.openLink(activity, urlCandidate);
                }
            }
        } catch (Exception ignored) {}
    }
}
