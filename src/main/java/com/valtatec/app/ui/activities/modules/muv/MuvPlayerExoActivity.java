/*
 * Plays a music video post in a native player and keeps a RelatedMuvFragment in R.id.content_frame
 * in step with the current bundle. A new video arrives through openPlayer, which releases the old
 * web view and player, reloads the thumbnail and URL, and rebuilds the fragment within this same
 * activity instead of starting a new one. First creation, activity results and refresh each
 * rebuild the fragment through loadDetailFragment.
 */
package com.valtatec.app.ui.activities.modules.muv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.p_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.valtatec.app.R;

import app.ads.ClickDispatchListener;
import app.related.RelatedMuvFragment;
import tasks.DispatchRunnable;
import ads.AppPreferences;
import ads.AppUtils;
import app.webplayer.PlayerActivity;

public class MuvPlayerExoActivity extends PlayerActivity implements RelatedMuvFragment.PlayerListener {
    public static final int noResult = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1500 and 1000 rebuild the fragment, and autoPlay is set false before
        // that happens; any other code only reaches super.
        if (requestCode == 1500 || requestCode == 1000) {
            autoPlay = false;
            loadDetailFragment();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so it comes before all inherited setup.
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        // A null state means a first launch; on recreation these one-time steps, including the
        // fragment add and the share call, are skipped, while executeInBackground below still runs
        // every time.
        if (savedInstanceState == null) {
            // Load detail
            loadDetailFragment();

            cacheServersInBackground();

            shareVideo(MuvPlayerExoActivity.class.getSimpleName());
        }

        executeInBackground(bundle);

        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new ClickDispatchListener(this, 2));
        }
    }

    /**
     * Any fragment already held under TAG goes through a first transaction, then a fresh
     * RelatedMuvFragment gets the current bundle and is given to a second transaction under the
     * same TAG, so each call builds the fragment from whatever bundle holds at that moment.
     */
    public final void loadDetailFragment() {
        final String TAG = "post_muv_detail_fragment";

        Fragment f = H().C(TAG);
        if (f != null) {
            FragmentManager fm = H();
            a_2 ft = new a_2(fm);
            ft.k(f);
            ft.g();
        }

        FragmentManager fm = H();
        a_2 transaction = p_2.n(fm, fm);
        f = new RelatedMuvFragment();
        f.i0(bundle);
        transaction.e();
        transaction.d(R.id.content_frame, f, TAG);
        transaction.g();
    }

    public final void executeInBackground(Bundle bundle) {
        // Does nothing while executor is null; otherwise the bundle is handed to a
        // DispatchRunnable on the background executor.
        if (executor != null) {
            executor.backgroundExecutor.execute(new DispatchRunnable(this, 12, bundle));
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MuvPlayerExoActivity.class;
    }

    @Override
    public final void onRefresh() {
        scheduleRefresh(true);

        // load detail
        loadDetailFragment();

        scheduleFrameRefresh();
    }

    @Override
    public final void openPlayer(Bundle bundle) {
        reportPlaybackProgress();

        this.bundle = bundle;

        shareLayout.setVisibility(View.GONE);

        AppPreferences.setHasPremium(this, false);

        restoreState(this.bundle);

        // release webview
        releaseWebView();

        // release player
        releasePlayer();

        resetPlaybackState();

        loadThumbnail();

        startUrlFetch();

        cacheServersInBackground();

        shareVideo(MuvPlayerExoActivity.class.getSimpleName());

        loadDetailFragment();

        executeInBackground(this.bundle);
    }

}
