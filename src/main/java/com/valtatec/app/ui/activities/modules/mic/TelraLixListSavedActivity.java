/*
 * Hosts the saved mic list. The toolbar is set up before super.onCreate, and the action bar gets
 * the title_mic title when one exists. SavedMicFragment is added untagged to content_frame, but
 * only on a first start.
 */
package com.valtatec.app.ui.activities.modules.mic;

import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.valtatec.app.R;

import ads.AppUtils;
import app.mic.SavedMicFragment;
import app.webplayer.AdActivity;

public class TelraLixListSavedActivity extends AdActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.setupToolbar(this, false);
        super.onCreate(savedInstanceState);
        if (actionBar != null) {
            actionBar.t();
            actionBar.r(R.string.title_mic);
        }
        // On recreation the fragment manager restores the existing fragment, so adding only when
        // savedInstanceState is null avoids a second SavedMicFragment.
        if (savedInstanceState == null) {
            FragmentManager fm = H();
            BackStackRecord transaction = p_2.n(fm, fm);
            var fragment = new SavedMicFragment();
            transaction.e();
            transaction.d(R.id.content_frame, fragment, null);
            transaction.g();
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return TelraLixListSavedActivity.class;
    }
}
