/*
 * List screen for saved "mav" items. It calls setKeepScreenOn with false, sets up the action bar
 * with a combined video and audio title, and on first creation hosts a SavedMavFragment in
 * content_frame.
 */
package com.valtatec.app.ui.activities.modules.mav;

import android.os.Bundle;

import androidx.activity.p_2;
import androidx.fragment.app.h0_2;

import com.valtatec.app.R;

import app.webplayer.AdActivity;

import ads.AppUtils;

import app.mav.SavedMavFragment;

public class MavPostListSavedActivity extends AdActivity {

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MavPostListSavedActivity.class;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        AppUtils.setKeepScreenOn(this, false);
        super.onCreate(savedInstanceState);
        // When actionBar is null the title step is skipped.
        if (actionBar != null) {
            actionBar.t();
            // The two strings are joined with " | "; for example, "Video" and "Audio" give "Video
            // | Audio".
            actionBar.s(String.format("%s | %s",
                    getString(R.string.title_video),
                    getString(R.string.title_audio)));
        }

        // The fragment is created only on a fresh start and gets no tag or arguments.
        if (savedInstanceState == null) {
            final h0_2 fm = H();
            final androidx.fragment.app.a_2 fragmentTransaction = p_2.n(fm, fm);

            SavedMavFragment fragment = new SavedMavFragment();
            fragmentTransaction.e();
            fragmentTransaction.d(R.id.content_frame, fragment, null);
            fragmentTransaction.g();
        }
    }
}
