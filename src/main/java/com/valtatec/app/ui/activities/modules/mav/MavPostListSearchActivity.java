/*
 * Search screen for "mav" items. It calls setKeepScreenOn with false, adjusts the action bar when
 * one is present, hosts a SearchFragment in content_frame on first creation, and inflates the
 * search menu into the options menu.
 */
package com.valtatec.app.ui.activities.modules.mav;

import android.os.Bundle;
import android.view.Menu;

import androidx.activity.p_2;
import androidx.fragment.app.h0_2;

import com.valtatec.app.R;

import app.webplayer.AdActivity;

import ads.AppUtils;

import app.mav.SearchFragment;

public class MavPostListSearchActivity extends AdActivity {

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MavPostListSearchActivity.class;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        AppUtils.setKeepScreenOn(this, false);
        super.onCreate(savedInstanceState);
        // Skipped when there is no action bar.
        if (actionBar != null) {
            actionBar.n(false);
        }

        // Only a fresh start builds the fragment, which gets no tag or arguments.
        if (savedInstanceState == null) {
            final h0_2 fm = H();
            final androidx.fragment.app.a_2 fragmentTransaction = p_2.n(fm, fm);

            SearchFragment fragment = new SearchFragment();
            fragmentTransaction.e();
            fragmentTransaction.d(R.id.content_frame, fragment, null);
            fragmentTransaction.g();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before delegating, and super's return value decides whether the
        // menu is shown.
        getMenuInflater().inflate(R.menu.menu_search_view, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
