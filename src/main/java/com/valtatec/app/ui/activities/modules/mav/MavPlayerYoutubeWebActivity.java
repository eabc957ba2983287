/*
 * Web player variant for a "mav" post that hosts mavfragments.RelatedPostsFragment2 under
 * "mav_youtube_iframe_fragment". It mirrors PostPlayerYoutubeWebActivity and adds a background
 * stream refresh on first creation. Content reloads on refresh and on the two handled activity
 * results each rebuild the fragment from this.bundle.
 */
package com.valtatec.app.ui.activities.modules.mav;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.q;

import com.valtatec.app.R;

import app.webplayer.WebPlayerActivity2;

import ads.AppUtils;

import mavfragments.RelatedPostsFragment2;

public class MavPlayerYoutubeWebActivity extends WebPlayerActivity2 {

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MavPlayerYoutubeWebActivity.class;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        AppUtils.applyWindowSettings(this);
        super.onCreate(savedInstanceState);
        // Fresh start only: build the fragment, refresh the stream, share the video.
        if (savedInstanceState == null) {
            showMavYoutubeFragment();
            refreshStreamInBackground();
            shareVideo(MavPlayerYoutubeWebActivity.class.getSimpleName());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1500 || requestCode == 1000) {
            // The reload comes first, so the new fragment is created after loadContent returns.
            loadContent();
            showMavYoutubeFragment();
        }
    }

    @Override
    public final void onRefresh() {
        loadContent();
        showMavYoutubeFragment();
        // The delayed refresh is queued last.
        refreshAfterDelay();
    }

    /**
     * Lookup and add use one tag, so each call finds the fragment the previous call added.
     */
    public final void showMavYoutubeFragment() {
        final h0_2 fm = H();

        // Remove the previous iframe fragment before adding a fresh one
        q fragment = fm.C("mav_youtube_iframe_fragment");
        if (fragment != null) {
            final h0_2 fragmentManager = H();
            final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.k(fragment);
            transaction.g();
        }

        final androidx.fragment.app.a_2 fragmentTransaction = p_2.n(fm, fm);
        fragment = new RelatedPostsFragment2();
        fragment.i0(this.bundle);

        fragmentTransaction.e();
        fragmentTransaction.d(R.id.content_frame, fragment, "mav_youtube_iframe_fragment");
        fragmentTransaction.g();
    }
}
