/*
 * Plays a mic post in the PlayerActivity-based player and keeps a RelatedPostsFragment beside it
 * in content_frame. On a fresh start onCreate adds that fragment and starts the cover load and
 * sharing. On every creation it passes the bundle field to runInBackground. openPlayer reuses this
 * activity for another post instead of starting a new one: it swaps the bundle field, releases the
 * web view and player, restarts thumbnail and URL loading, and rebuilds the fragment. The bundle
 * field is the state that restoreState, the fragment and the background task all read, so it must
 * be replaced before any of them run.
 */
package com.valtatec.app.ui.activities.modules.mic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.p_2;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valtatec.app.R;

import ads.AppPreferences;
import ads.AppUtils;
import app.ads.ClickDispatchListener;
import app.dispatch.TaskRunner;
import mic.RelatedPostsFragment;
import app.webplayer.PlayerActivity;

public class MicPlayerExoActivity extends PlayerActivity implements RelatedPostsFragment.PlayerOpenListener {

    public static final int INITIAL_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated, so the fragment add, cover load and
        // share run only on a first start; the background hand-off below runs either way.
        if (savedInstanceState == null) {
            showTelraLixDetail();
            loadCoverInBackground();
            shareVideo("MicPlayerExoActivity");
        }
        runInBackground(bundle);
        // favoriteButton may be null, so the listener is attached only when the view exists; it
        // receives this activity and the code 1.
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new ClickDispatchListener(this, 1));
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MicPlayerExoActivity.class;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of the two request codes turns autoPlay off and rebuilds the detail fragment from
        // the current bundle; any other code only reaches the superclass.
        if (requestCode == 1500 || requestCode == 1000) {
            autoPlay = false;
            showTelraLixDetail();
        }
    }

    @Override
    public final void openPlayer(Bundle bundle) {
        // Progress is reported while the previous post's bundle is still in the field.
        reportPlaybackProgress();
        // Must be set before showTelraLixDetail, which passes this field to the new fragment.
        this.bundle = bundle;
        shareLayout.setVisibility(View.GONE);
        AppPreferences.setHasPremium(this, false);
        // restoreState is given the new bundle, and the old web view and player are released
        // before the thumbnail load and URL fetch start for the new post.
        restoreState(this.bundle);
        releaseWebView();
        releasePlayer();
        resetPlaybackState();
        loadThumbnail();
        startUrlFetch();
        loadCoverInBackground();
        shareVideo("MicPlayerExoActivity");
        showTelraLixDetail();
        runInBackground(this.bundle);
    }

    @Override
    public final void onRefresh() {
        scheduleRefresh(true);
        showTelraLixDetail();
        scheduleFrameRefresh();
    }

    // Removes any previous detail fragment and adds a fresh one for the current bundle.
    public final void showTelraLixDetail() {
        Fragment actFragment = H().C("post_mic_detail_fragment");
        if (actFragment != null) {
            FragmentManager fm1 = H();
            BackStackRecord transaction = new BackStackRecord(fm1);
            transaction.k(actFragment);
            transaction.g();
        }
        FragmentManager fm2 = H();
        BackStackRecord transaction = p_2.n(fm2, fm2);
        final RelatedPostsFragment fragment = new RelatedPostsFragment();
        fragment.i0(bundle);
        transaction.e();
        transaction.d(R.id.content_frame, fragment, "post_mic_detail_fragment");
        transaction.g();
    }

    // Hands the bundle to a background task on the shared executor.
    public final void runInBackground(Bundle bundle) {
        // When executor is null nothing is queued and the bundle is dropped silently.
        if (executor == null) return;
        executor.backgroundExecutor.execute(new TaskRunner(this, 13, bundle));
    }
}
