/*
 * Serves as the music post search screen by hosting a MuvSearchFragment in R.id.content_frame and
 * supplying menu_search_view as its options menu.
 */
package com.valtatec.app.ui.activities.modules.muv;

import android.os.Bundle;
import android.view.Menu;

import androidx.activity.p_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.valtatec.app.R;

import app.related.MuvSearchFragment;
import ads.AppUtils;
import app.webplayer.AdActivity;

public class MuvPostListSearchActivity extends AdActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyToolbar(this, false);
        super.onCreate(savedInstanceState);

        if (actionBar != null) {
            actionBar.n(false);
        }

        // The fragment is added only when there is no saved state, because after recreation the
        // fragment manager restores the earlier one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fm = H();
            a_2 transaction = p_2.n(fm, fm);

            MuvSearchFragment f = new MuvSearchFragment();
            transaction.e();
            transaction.d(R.id.content_frame, f, null);

            transaction.g();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_view, menu);

        // The search items are inflated before super runs, and the value super returns decides
        // whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MuvPostListSearchActivity.class;
    }
}
