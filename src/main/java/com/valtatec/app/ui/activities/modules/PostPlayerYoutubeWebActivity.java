/*
 * Web player variant that hosts a RelatedPostsFragment2 under "youtube_wp_post_iframe_fragment".
 * On first creation, on the two handled activity results and on refresh, it reloads content and
 * rebuilds that fragment from this.bundle. It implements no open-post listener.
 */
package com.valtatec.app.ui.activities.modules;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.q;

import com.valtatec.app.R;

import app.webplayer.WebPlayerActivity2;

import ads.AppUtils;

import fragments.RelatedPostsFragment2;

public class PostPlayerYoutubeWebActivity extends WebPlayerActivity2 {

    @Override
    public final Class<?> getCurrentActivityClass() {
        return PostPlayerYoutubeWebActivity.class;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        AppUtils.applyWindowSettings(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showYoutubeFragment();
            shareVideo(PostPlayerYoutubeWebActivity.class.getSimpleName());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these codes trigger the reload, and loadContent runs before the fragment is
        // rebuilt.
        if(requestCode == 1500 || requestCode == 1000) {
            loadContent();
            showYoutubeFragment();
        }
    }

    @Override
    public final void onRefresh() {
        loadContent();
        showYoutubeFragment();
        // refreshAfterDelay comes last, after the new fragment has been set up.
        refreshAfterDelay();
    }

    /**
     * Looks up and rebuilds under one tag, so each call finds the RelatedPostsFragment2 that the
     * previous call added; the new one is handed this.bundle.
     */
    public final void showYoutubeFragment() {
        final h0_2 fm = H();

        // Remove the previous iframe fragment before adding a fresh one
        q fragment = fm.C("youtube_wp_post_iframe_fragment");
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
        fragmentTransaction.d(R.id.content_frame, fragment, "youtube_wp_post_iframe_fragment");
        fragmentTransaction.g();
    }
}
