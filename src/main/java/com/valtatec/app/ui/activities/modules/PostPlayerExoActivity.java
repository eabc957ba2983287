/*
 * Player screen for a post that hosts a RelatedPostsFragment under "wp_post_detail_fragment" and
 * reuses itself when another post is opened. openPost swaps this.bundle, tears down the current
 * web view and player, and starts loading the new post. Every path that changes the content ends
 * by rebuilding the fragment from the current bundle: first creation, return from another screen,
 * refresh and opening a post.
 */
package com.valtatec.app.ui.activities.modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.p_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.q;

import com.valtatec.app.R;

import app.webplayer.PlayerActivity;

import ads.AppPreferences;

import ads.AppUtils;

import fragments.RelatedPostsFragment;

public class PostPlayerExoActivity extends PlayerActivity implements RelatedPostsFragment.OnBundleOpenListener {

    @Override
    public final Class<?> getCurrentActivityClass() {
        return PostPlayerExoActivity.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyWindowSettings(this);
        super.onCreate(savedInstanceState);
        // On recreation the fragment is not rebuilt and the share call is not repeated.
        if (savedInstanceState == null) {
            showPostDetailFragment();
            shareVideo(PostPlayerExoActivity.class.getSimpleName());
        }
        // Hidden on every create, recreation included.
        if(favoriteButton != null) {
            favoriteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes turn off autoPlay and rebuild the fragment; any other
        // result goes only to super.
        if(requestCode == 1500 || requestCode == 1000) {
            autoPlay = false;
            showPostDetailFragment();
        }
    }

    @Override
    public final void onRefresh() {
        scheduleRefresh(true);
        showPostDetailFragment();
        scheduleFrameRefresh();
    }

    @Override
    public final void openPost(Bundle bundle) {
        // Runs before this.bundle is replaced, so it still sees the outgoing post.
        reportPlaybackProgress();
        this.bundle = bundle;

        this.shareLayout.setVisibility(View.GONE);
        AppPreferences.setHasPremium(this, false);

        // Teardown and reload follow the new bundle, and the fragment is rebuilt last so that it
        // receives the new post.
        restoreState(this.bundle);
        releaseWebView();
        releasePlayer();
        resetPlaybackState();

        loadThumbnail();
        startUrlFetch();

        shareVideo(PostPlayerExoActivity.class.getSimpleName());
        showPostDetailFragment();
    }

    /**
     * Any earlier fragment with this tag is handled in its own transaction first; the new fragment
     * is then handed this.bundle and registered under the same tag, so the next call finds it.
     */
    public final void showPostDetailFragment() {
        final h0_2 fm = H();

        // Remove the previous detail fragment before adding a fresh one
        q fragment = fm.C("wp_post_detail_fragment");
        if (fragment != null) {
            final h0_2 fragmentManager = H();
            final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.k(fragment);
            transaction.g();
        }

        final androidx.fragment.app.a_2 fragmentTransaction = p_2.n(fm, fm);
        fragment = new RelatedPostsFragment();
        fragment.i0(this.bundle);

        fragmentTransaction.e();
        fragmentTransaction.d(R.id.content_frame, fragment, "wp_post_detail_fragment");
        fragmentTransaction.g();
    }
}
