/*
 * Shows a music video page in a web player and shares the native player's related-fragment
 * handling. Its openPlayer does not switch videos in place: it hands the chosen bundle to
 * MuvPlayerExoActivity and finishes, so a pick from the related list leaves this screen for the
 * native player.
 */
package com.valtatec.app.ui.activities.modules.muv;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.valtatec.app.R;

import app.related.RelatedMuvFragment;
import ads.AppUtils;
import app.webplayer.WebPlayerActivity;

public class MuvPlayerWebActivity extends WebPlayerActivity implements RelatedMuvFragment.PlayerListener {
    /**
     * Passes any fragment already held under TAG to a first transaction, then gives a new
     * RelatedMuvFragment, built from the current bundle, to a second transaction under the same
     * tag.
     */
    public final void loadMuvDetailFragment() {
        final String TAG = "muv_post_detail_fragment";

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

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For these two request codes the video URL is reloaded before the fragment is rebuilt.
        if (requestCode == 1500 || requestCode == 1000) {
            loadVideoUrl();
            loadMuvDetailFragment();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            loadMuvDetailFragment();

            cacheServersInBackground();

            shareVideo(MuvPlayerWebActivity.class.getSimpleName());
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MuvPlayerWebActivity.class;
    }

    @Override
    public final void onRefresh() {
        loadVideoUrl();

        // load detail
        loadMuvDetailFragment();

        scheduleRefresh();
    }

    @Override
    public final void openPlayer(final Bundle bundle) {
        // The bundle goes under i_bundle and isGoHome under is_go_home; the same stay animation is
        // used in both directions, and finish removes this activity from the back stack.
        final Intent intent = new Intent(this, MuvPlayerExoActivity.class);
        intent.putExtra("i_bundle", bundle);
        intent.putExtra("is_go_home", isGoHome);
        startActivity(intent);

        overridePendingTransition(R.anim.stay, R.anim.stay);

        finish();
    }
}
