/*
 * Exo-based player for a "mav" post, built like PostPlayerExoActivity but with
 * mavfragments.RelatedPostsFragment under "mav_post_detail_fragment" and two extra steps.
 * refreshStreamInBackground runs on first creation and on each in-place post switch.
 * runOnBackground submits a TaskRunner for the current bundle to the inherited executor on every
 * create and every switch. openMavPost swaps this.bundle, tears down the web view and player,
 * restarts loading and rebuilds the fragment.
 */
package com.valtatec.app.ui.activities.modules.mav;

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

import app.dispatch2.TaskRunner;

import mavfragments.RelatedPostsFragment;

import app.player.listeners.DialogActionClickListener;

public class MavPlayerExoActivity extends PlayerActivity implements RelatedPostsFragment.OnMavBundleOpenListener {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MavPlayerExoActivity.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyWindowSettings(this);
        super.onCreate(savedInstanceState);

        // First creation only; recreation skips the fragment, the stream refresh and the share
        // call.
        if (savedInstanceState == null) {
            showMavPostDetailFragment();
            refreshStreamInBackground();
            shareVideo(MavPlayerExoActivity.class.getSimpleName());
        }

        // Runs on recreation too, with whatever this.bundle holds after super.onCreate.
        runOnBackground(this.bundle);
        if(favoriteButton != null) {
            // The favorite button gets a dialog click listener here instead of being hidden as in
            // PostPlayerExoActivity.
            favoriteButton.setOnClickListener(new DialogActionClickListener(this, 2));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1500 || requestCode == 1000) {
            autoPlay = false;
            showMavPostDetailFragment();
        }
    }

    @Override
    public final void onRefresh() {
        scheduleRefresh(true);
        showMavPostDetailFragment();
        scheduleFrameRefresh();
    }

    @Override
    public final void openMavPost(Bundle bundle) {
        // Reports for the outgoing post before this.bundle is replaced.
        reportPlaybackProgress();
        this.bundle = bundle;

        shareLayout.setVisibility(View.GONE);
        AppPreferences.setHasPremium(this, false);

        restoreState(this.bundle);
        releaseWebView();
        releasePlayer();
        resetPlaybackState();

        loadThumbnail();
        startUrlFetch();

        // The stream refresh and the share call follow the new bundle; the background task is
        // submitted last, after the fragment is rebuilt.
        refreshStreamInBackground();
        shareVideo(MavPlayerExoActivity.class.getSimpleName());
        showMavPostDetailFragment();
        runOnBackground(this.bundle);
    }

    public final void showMavPostDetailFragment() {
        final h0_2 fm = H();

        // Remove the previous detail fragment before adding a fresh one
        q fragment = fm.C("mav_post_detail_fragment");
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
        fragmentTransaction.d(R.id.content_frame, fragment, "mav_post_detail_fragment");
        fragmentTransaction.g();
    }

    /**
     * Does nothing when executor is null; otherwise the task receives the bundle passed in, so
     * reassigning this.bundle later does not change which bundle it got.
     */
    public final void runOnBackground(final Bundle bundle) {
        if(executor != null) {
            executor.backgroundExecutor.execute(new TaskRunner(this, 9, bundle));
        }
    }
}
