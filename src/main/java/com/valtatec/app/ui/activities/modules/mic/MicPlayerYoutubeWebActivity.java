/*
 * Shows a mic post in the WebPlayerActivity2-based player and keeps a RelatedMicFragment in
 * content_frame, built from the inherited bundle field. onCreate adds the fragment and starts the
 * cover load and sharing only on a first start. Refresh and either of two activity results reload
 * content and then rebuild the fragment, so the fragment is always recreated after loadContent has
 * run.
 */
package com.valtatec.app.ui.activities.modules.mic;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valtatec.app.R;

import ads.AppUtils;
import app.mic.RelatedMicFragment;
import app.webplayer.WebPlayerActivity2;

public class MicPlayerYoutubeWebActivity extends WebPlayerActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showYoutubeIframe();
            loadCoverInBackground();
            shareVideo("MicPlayerYoutubeWebActivity");
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MicPlayerYoutubeWebActivity.class;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes 1500 and 1000 are tested separately but run the same two steps; a code
        // matching neither only reaches the superclass.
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
        // refreshAfterDelay is started last, after the new fragment has been queued.
        refreshAfterDelay();
    }

    // Removes any previous iframe fragment and adds a fresh one for the current bundle.
    public final void showYoutubeIframe() {
        Fragment actFragment = H().C("youtube_mic_iframe_fragment");
        if (actFragment != null) {
            FragmentManager fm1 = H();
            BackStackRecord transaction = new BackStackRecord(fm1);
            transaction.k(actFragment);
            transaction.g();
        }
        FragmentManager fm2 = H();
        BackStackRecord transaction = p_2.n(fm2, fm2);
        RelatedMicFragment fragment = new RelatedMicFragment();
        // The fragment gets the bundle field as it is at call time, so each rebuild follows the
        // current post.
        fragment.i0(bundle);
        transaction.e();
        transaction.d(R.id.content_frame, fragment, "youtube_mic_iframe_fragment");
        transaction.g();
    }
}
