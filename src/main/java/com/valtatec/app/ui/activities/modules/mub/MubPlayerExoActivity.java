/*
 * Plays a mub post in the PlayerActivity-based player with an ArtistFragment in content_frame. A
 * first start adds the fragment and starts the history save and sharing. Every creation hands the
 * bundle field to runInBackground. openPlayer switches this same activity to another post: it
 * replaces the bundle field, releases the web view and player, restarts thumbnail and URL loading,
 * and rebuilds the fragment. restoreState, the fragment and the background task all read the
 * bundle field, so the assignment in openPlayer has to come before them.
 */
package com.valtatec.app.ui.activities.modules.mub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.p_2;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.z0_2;

import com.valtatec.app.R;

import ads.AppPreferences;
import ads.AppUtils;
import app.player.listeners.DialogActionClickListener;
import app.ui.mub.ArtistFragment;
import app.webplayer.PlayerActivity;

public class MubPlayerExoActivity extends PlayerActivity implements ArtistFragment.OpenPlayerListener {

    public static final int INITIAL_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        // Skipped on recreation with saved state, so the history save and share run once per start
        // of this post rather than on every rotation.
        if (savedInstanceState == null) {
            showMubPostDetail();
            saveHistoryInBackground();
            shareVideo("MubPlayerExoActivity");
        }
        runInBackground(bundle);
        if (favoriteButton != null) {
            // The click listener is bound only when favoriteButton exists; it receives this
            // activity and the code 3.
            favoriteButton.setOnClickListener(new DialogActionClickListener(this, 3));
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MubPlayerExoActivity.class;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code turns autoPlay off and rebuilds the artist fragment from the current
        // bundle; other codes only reach the superclass.
        if (requestCode == 1500 || requestCode == 1000) {
            autoPlay = false;
            showMubPostDetail();
        }
    }

    @Override
    public final void openPlayer(Bundle bundle) {
        // Progress is reported while the previous post's bundle is still in the field.
        reportPlaybackProgress();
        // Must be set before restoreState and showMubPostDetail, which read this field rather than
        // the parameter.
        this.bundle = bundle;
        shareLayout.setVisibility(View.GONE);
        AppPreferences.setHasPremium(this, false);
        restoreState(this.bundle);
        // The old web view and player are released before the thumbnail load and URL fetch begin
        // for the new post.
        releaseWebView();
        releasePlayer();
        resetPlaybackState();
        loadThumbnail();
        startUrlFetch();
        saveHistoryInBackground();
        shareVideo("MubPlayerExoActivity");
        showMubPostDetail();
        runInBackground(this.bundle);
    }

    @Override
    public final void onRefresh() {
        scheduleRefresh(true);
        showMubPostDetail();
        scheduleFrameRefresh();
    }

    // Removes any previous detail fragment and adds a fresh one for the current bundle.
    public final void showMubPostDetail() {
        Fragment actFragment = H().C("post_mub_detail_fragment");
        if (actFragment != null) {
            FragmentManager fm1 = H();
            BackStackRecord transaction = new BackStackRecord(fm1);
            transaction.k(actFragment);
            transaction.g();
        }
        FragmentManager fm2 = H();
        BackStackRecord transaction = p_2.n(fm2, fm2);
        ArtistFragment fragment = new ArtistFragment();
        fragment.i0(bundle);
        transaction.e();
        transaction.d(R.id.content_frame, fragment, "post_mub_detail_fragment");
        transaction.g();
    }

    // Hands the bundle to a background task on the shared executor.
    public final void runInBackground(Bundle bundle) {
        // With no executor the bundle is not handed off at all, and no error is raised.
        if (executor == null) return;
        executor.backgroundExecutor.execute(new z0_2(this, 14, bundle));
    }
}
