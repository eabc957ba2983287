/*
 * Web-based player for a "mav" post that hosts mavfragments.RelatedPostsFragment under
 * "mav_post_detail_fragment". A fresh start builds the fragment, refreshes the stream and shares
 * the video. URL reloads from refresh or from returning results also rebuild the fragment. Opening
 * another post is handed to MavPlayerExoActivity, which then replaces this screen.
 */
package com.valtatec.app.ui.activities.modules.mav;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.q;

import com.valtatec.app.R;

import app.webplayer.WebPlayerActivity;

import ads.AppUtils;

import mavfragments.RelatedPostsFragment;

public class MavPlayerWebActivity extends WebPlayerActivity implements RelatedPostsFragment.OnMavBundleOpenListener {

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MavPlayerWebActivity.class;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(final Bundle savedInstanceState) {
        AppUtils.applyWindowSettings(this);
        super.onCreate(savedInstanceState);
        // Recreation skips all three calls.
        if (savedInstanceState == null) {
            showMavPostDetailFragment();
            refreshStreamInBackground();
            shareVideo(MavPlayerWebActivity.class.getSimpleName());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the URL before the fragment is rebuilt.
        if(requestCode == 1500 || requestCode == 1000) {
            loadVideoUrl();
            showMavPostDetailFragment();
        }
    }

    @Override
    public final void onRefresh() {
        // scheduleRefresh comes after the fragment is rebuilt.
        loadVideoUrl();
        showMavPostDetailFragment();
        scheduleRefresh();
    }

    @Override
    public final void openMavPost(Bundle extras) {
        // Uses the same "i_bundle" and "is_go_home" keys as PostPlayerWebActivity.openPost and
        // passes isGoHome on unchanged.
        final Intent intent = new Intent(this, MavPlayerExoActivity.class);
        intent.putExtra("i_bundle", extras);
        intent.putExtra("is_go_home", isGoHome);
        startActivity(intent);
        overridePendingTransition(R.anim.stay, R.anim.stay);
        // finish runs after the new screen is started, so back skips this one.
        finish();
    }

    /**
     * Same tag as MavPlayerExoActivity uses; the lookup and the new fragment share it, so the next
     * call finds this fragment.
     */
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
}
