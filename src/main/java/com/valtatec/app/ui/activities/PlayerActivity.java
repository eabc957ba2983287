/*
 * onCreate wraps the incoming extras in a new intent under i_bundle and sets is_go_home. It picks
 * the target class from the bundle and starts it without animation. It always finishes itself, so
 * it never stays on screen. A missing or empty bundle starts nothing and only finishes.
 */
package com.valtatec.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtatec.app.ui.activities.feed.EntryDetailActivity;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerYoutubeWebActivity;

/**
 * Where DeepLinkActivity sends a link's result (the bundle as the intent's extras): a post opens in
 * its detail screen or player, by format and m_module_player; a feed entry (entry_id, no
 * m_module) opens in the entry reader. Back from there goes home.
 */
public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null && !bundle.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("i_bundle", bundle);
            intent.putExtra("is_go_home", true);
            String format = bundle.getString("format", "");
            String modulePlayer = bundle.getString("m_module_player", "");
            // The entry check comes first. A bundle with entry_id and an absent or empty m_module
            // goes to the entry reader even when its format is video.
            if (TextUtils.isEmpty(bundle.getString("m_module")) && bundle.containsKey("entry_id")) {
                intent.putExtra("is_single_layout", true);
                intent.setClass(this, EntryDetailActivity.class);
            } else if (!format.equalsIgnoreCase("audio") && !format.equalsIgnoreCase("video")) {
                intent.setClass(this, PostDetailActivity.class);
            } else if ("WEB".equalsIgnoreCase(modulePlayer)) {
                intent.setClass(this, PostPlayerWebActivity.class);
            } else if ("WEB_FS".equalsIgnoreCase(modulePlayer)) {
                intent.setClass(this, ModuleWebViewActivity.class);
            } else if ("YT".equalsIgnoreCase(modulePlayer)) {
                intent.setClass(this, PostPlayerYoutubeWebActivity.class);
            } else {
                // Audio or video with an absent or unknown player value falls through to the Exo
                // player. Matching ignores case, so format "video" with player "yt" opens the
                // YouTube web player.
                intent.setClass(this, PostPlayerExoActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
        finish();
    }
}
