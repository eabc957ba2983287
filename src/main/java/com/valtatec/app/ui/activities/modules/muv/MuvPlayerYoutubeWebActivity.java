/*
 * Shows a YouTube-based music video page in the second web player variant, with a
 * RelatedPostsFragment rather than the related-music fragment. It does not implement the player
 * listener, so it has no openPlayer hook. Content reload and fragment rebuild run together on
 * first creation, on request codes 1500 and 1000, and on refresh.
 */
package com.valtatec.app.ui.activities.modules.muv;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.valtatec.app.R;

import app.related.RelatedPostsFragment;
import ads.AppUtils;
import app.webplayer.WebPlayerActivity2;

public class MuvPlayerYoutubeWebActivity extends WebPlayerActivity2 {
    /**
     * Passes any fragment held under the youtube_muv_iframe_fragment tag to a first transaction,
     * then gives a new RelatedPostsFragment built from the current bundle to a second one under
     * that same tag.
     */
    public final void loadYoutubeFragment() {
        final String TAG = "youtube_muv_iframe_fragment";

        Fragment f = H().C(TAG);

        if (f != null) {
            FragmentManager fm = H();
            a_2 ft = new a_2(fm);
            ft.k(f);
            ft.g();
        }

        FragmentManager fm = H();
        a_2 transaction = p_2.n(fm, fm);
        f = new RelatedPostsFragment();

        f.i0(bundle);
        transaction.e();
        transaction.d(R.id.content_frame, f, TAG);
        transaction.g();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1500 || requestCode == 1000) {
            loadContent();
            loadYoutubeFragment();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            loadYoutubeFragment();

            cacheServersInBackground();

            shareVideo(MuvPlayerYoutubeWebActivity.class.getSimpleName());
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MuvPlayerYoutubeWebActivity.class;
    }

    @Override
    public final void onRefresh() {
        // Content reloads first, then the fragment is rebuilt, and only then is the delayed
        // refresh scheduled.
        loadContent();

        // load detail
        loadYoutubeFragment();

        refreshAfterDelay();
    }
}
