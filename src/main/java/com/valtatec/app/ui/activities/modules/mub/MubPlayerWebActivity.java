/*
 * Shows a mub post in the WebPlayerActivity-based player with an ArtistFragment in content_frame,
 * built from the inherited bundle field. A new post is not loaded in place: openPlayer forwards it
 * to MubPlayerExoActivity and finishes this activity. Refresh and the two handled activity results
 * reload the video URL before rebuilding the fragment.
 */
package com.valtatec.app.ui.activities.modules.mub;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valtatec.app.R;

import ads.AppUtils;
import app.ui.mub.ArtistFragment;
import app.webplayer.WebPlayerActivity;

public class MubPlayerWebActivity extends WebPlayerActivity implements ArtistFragment.OpenPlayerListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        // Runs only on a first start, so recreation does not repeat the history save or the share.
        if (savedInstanceState == null) {
            showMubPostDetail();
            saveHistoryInBackground();
            shareVideo("MubPlayerWebActivity");
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MubPlayerWebActivity.class;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the video URL, then rebuild the fragment; other codes only
        // reach the superclass.
        if (requestCode == 1500 || requestCode == 1000) {
            loadVideoUrl();
            showMubPostDetail();
        }
    }

    @Override
    public final void openPlayer(Bundle bundle) {
        // The chosen bundle goes in the i_bundle extra and isGoHome is carried as is_go_home.
        // finish removes this activity from the back stack, and the stay animation is used for
        // both directions.
        Intent intent = new Intent(this, MubPlayerExoActivity.class);
        intent.putExtra("i_bundle", bundle);
        intent.putExtra("is_go_home", isGoHome);
        startActivity(intent);
        overridePendingTransition(R.anim.stay, R.anim.stay);
        finish();
    }

    @Override
    public final void onRefresh() {
        loadVideoUrl();
        showMubPostDetail();
        scheduleRefresh();
    }

    // Removes any previous detail fragment and adds a fresh one for the current bundle.
    public final void showMubPostDetail() {
        // This tag differs from the one used in MubPlayerExoActivity, so the lookup finds only a
        // fragment this activity added.
        Fragment actFragment = H().C("mub_post_detail_fragment");
        if (actFragment != null) {
            FragmentManager fm1 = H();
            BackStackRecord transaction = new BackStackRecord(fm1);
            transaction.k(actFragment);
            transaction.g();
        }
        FragmentManager fm2 = H();
        BackStackRecord transaction = p_2.n(fm2, fm2);
        final ArtistFragment fragment = new ArtistFragment();
        fragment.i0(bundle);
        transaction.e();
        transaction.d(R.id.content_frame, fragment, "mub_post_detail_fragment");
        transaction.g();
    }
}
