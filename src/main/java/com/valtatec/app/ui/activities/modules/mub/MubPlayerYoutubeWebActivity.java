/*
 * Shows a mub post in the WebPlayerActivity2-based player and keeps a mub RelatedPostsFragment in
 * content_frame, built from the inherited bundle field. A first start adds the fragment, saves
 * history and shares. Refresh and either of two activity results reload content and then rebuild
 * the fragment, so the fragment always follows the latest loadContent call.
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
import mub.RelatedPostsFragment;
import app.webplayer.WebPlayerActivity2;

public class MubPlayerYoutubeWebActivity extends WebPlayerActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showYoutubeIframe();
            saveHistoryInBackground();
            shareVideo("MubPlayerYoutubeWebActivity");
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MubPlayerYoutubeWebActivity.class;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes 1500 and 1000 are tested separately but trigger the same reload and rebuild;
        // any other code only reaches the superclass.
        if (requestCode == 1500) {
            loadContent();
            showYoutubeIframe();
        }
        if (requestCode == 1000) {
            loadContent();
            showYoutubeIframe();
        }
    }

    @Override
    public final void onRefresh() {
        loadContent();
        showYoutubeIframe();
        // refreshAfterDelay is scheduled after the new fragment is queued, not before.
        refreshAfterDelay();
    }

    // Removes any previous iframe fragment and adds a fresh one for the current bundle.
    public final void showYoutubeIframe() {
        Fragment fragment = H().C("youtube_mub_iframe_fragment");
        if (fragment != null) {
            FragmentManager fm1 = H();
            BackStackRecord removal = new BackStackRecord(fm1);
            removal.k(fragment);
            removal.g();
        }
        FragmentManager fragmentManager = H();
        BackStackRecord transaction = p_2.n(fragmentManager, fragmentManager);
        RelatedPostsFragment relatedPostsFragment = new RelatedPostsFragment();
        // The bundle field is read at call time, so every rebuild reflects the current post.
        relatedPostsFragment.i0(bundle);
        transaction.e();
        transaction.d(R.id.content_frame, relatedPostsFragment, "youtube_mub_iframe_fragment");
        transaction.g();
    }
}
