/*
 * On a tap, fills the remote URL template with the sheet's stream dbId and opens the result in the
 * fragment's context.
 */
package app.common;

import android.text.TextUtils;
import android.view.View;

import com.valtatec.app.model.streaming.StreamData;

import ads.AppUtils;
import app.ads.rewarded.VideoDetailSheet;
import config.RemoteConfig;

/** A tap on the rating badge of a detail sheet opens the title's IMDb page (remote imdb_url). */
public final class ImdbClickListener implements View.OnClickListener {
    public final VideoDetailSheet fragment;
    public final int mode;

    public ImdbClickListener(VideoDetailSheet fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        StreamData streamData = fragment.getStreamData();
        String dbId = streamData != null ? streamData.dbId : null;
        String format = RemoteConfig.imdbUrl();
        // A missing stream, an empty id or an empty template makes the tap do nothing. The id is
        // trimmed before formatting, so a template ending in /title/%s/ with an id of " abc "
        // gives a URL ending in /title/abc/.
        if (TextUtils.isEmpty(dbId) || TextUtils.isEmpty(format)) return;
        AppUtils.openUrl(fragment.c0(), String.format(format, dbId.trim()));
    }
}
