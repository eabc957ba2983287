/*
 * Shows the saved music posts list by hosting a MuvSavedFragment in R.id.content_frame, with an
 * action bar title that depends on a remote config flag.
 */
package com.valtatec.app.ui.activities.modules.muv;

import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.valtatec.app.R;

import app.related.MuvSavedFragment;
import ads.AppUtils;
import utils.RemoteConfig;
import app.webplayer.AdActivity;

public class MuvPostListSavedActivity extends AdActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyToolbar(this, false);
        super.onCreate(savedInstanceState);

        // When RemoteConfig.isSearchMuvAndTamWeb() is true, the title joins both strings, giving
        // "A | B" for titles A and B; otherwise only title_muv is set.
        if (actionBar != null) {
            actionBar.t();

            // Change actionBar title
            if (RemoteConfig.isSearchMuvAndTamWeb()) {
                actionBar.s(String.format("%s | %s", getString(R.string.title_muv), getString(R.string.title_tam)));
            } else {
                actionBar.r(R.string.title_muv);
            }
        }

        // Added only on first creation, so a recreated activity does not add a second copy; the
        // fragment carries no tag and no arguments.
        if (savedInstanceState == null) {
            FragmentManager fm = H();
            a_2 transaction = p_2.n(fm, fm);

            MuvSavedFragment f = new MuvSavedFragment();
            transaction.e();
            transaction.d(R.id.content_frame, f, null);

            transaction.g();
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MuvPostListSavedActivity.class;
    }
}
