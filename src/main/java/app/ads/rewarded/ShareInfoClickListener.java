/*
 * Collects the sheet's stream module and trailer, the given title and the interstitial flag into a
 * Bundle, then passes it to AppUtils.playTrailer when clicked.
 */
package app.ads.rewarded;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import ads.AppUtils;
import com.valtatec.app.model.streaming.StreamData;

public final class ShareInfoClickListener implements View.OnClickListener {
    public final String title;

    public ShareInfoClickListener(VideoDetailSheet fragment, String title, boolean isInterstitialLoaded) {
        this.fragment = fragment;
        this.title = title;
        this.isInterstitialLoaded = isInterstitialLoaded;
    }

    public final boolean isInterstitialLoaded;
    public final VideoDetailSheet fragment;

    @Override
    public final void onClick(android.view.View view) {
        int i = VideoDetailSheet.DEFAULT_INDEX;
        VideoDetailSheet fragment = this.fragment;

        fragment.getClass();

        Bundle bundle = new Bundle();

        StreamData streamData = fragment.getStreamData();
        String str = "";
        // A null StreamData or an empty module both yield an empty string, so the m_module key is
        // always put into the bundle.
        boolean status = streamData != null && !TextUtils.isEmpty(streamData.module);

        bundle.putString("m_module", status ? streamData.module : str);
        bundle.putString("title", title);

        // StreamData is fetched again and checked on its own, while str still holds the empty
        // string. With module "news" and a null trailer, the bundle gets m_module "news" and an
        // empty b_url.
        StreamData streamData2 = fragment.getStreamData();
        if (streamData2 != null &&

                !TextUtils.isEmpty(streamData2.trailer)) {
            str = streamData2.trailer;
        }
        bundle.putString("b_url", str);

        bundle.putBoolean("is_interstitial_loaded", isInterstitialLoaded);

        AppUtils.playTrailer(fragment.c0(), bundle);

    }
}
