/*
 * Hosts the mic search screen. On a first start it places TelraLixSearchFragment untagged in
 * content_frame, and it inflates the search view menu into the options menu. The toolbar is set up
 * before super.onCreate. The action bar call runs only when actionBar exists.
 */
package com.valtatec.app.ui.activities.modules.mic;

import android.os.Bundle;
import android.view.Menu;

import androidx.activity.p_2;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.valtatec.app.R;

import ads.AppUtils;
import app.mic.TelraLixSearchFragment;
import app.webplayer.AdActivity;

/**
 * Hosts TelraLixSearchFragment together with the search menu.
 */
public class TelraLixListSearchActivity extends AdActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.setupToolbar(this, false);
        super.onCreate(savedInstanceState);
        if (actionBar != null) actionBar.n(false);
        // Only a first start adds the fragment; a recreated activity keeps the one restored from
        // saved state.
        if (savedInstanceState == null) {
            FragmentManager fm = H();
            BackStackRecord transaction = p_2.n(fm, fm);
            TelraLixSearchFragment fragment = new TelraLixSearchFragment();
            transaction.e();
            transaction.d(R.id.content_frame, fragment, null);
            transaction.g();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The search view items are inflated first, and the superclass result is returned, so it
        // decides whether the menu is displayed.
        getMenuInflater().inflate(R.menu.menu_search_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return TelraLixListSearchActivity.class;
    }
}
