/*
 * Tests the MAV video player under remote config values set as defaults. In the first test, a
 * video post opened from RecentMavFragment, under a premium setup with no global premium, must
 * start MavPlayerExoActivity. That player shows the title and then ends buffering with nothing to
 * play for a server of unknown type. In the second test, with the app's defaults, scheduling the
 * facebook interstitial loads nothing at once. Defaults are process-wide, so each test's change is
 * undone afterward.
 */
package com.valtatec.app.ui.activities.modules.mav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.a_2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.mav.RecentMavFragment;

@RunWith(RobolectricTestRunner.class)
public class MavPlayerExoActivityTest {

    @After
    public void resetConfig() {
        // Remote config lives as long as the process: leave the app's own defaults behind.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    @Test
    public void freePostTappedInAListOpensThePlayerWithItsTitle() throws Exception {
        // The publisher's premium config: premium on, but no module is premium as a whole.
        Map<String, Object> defaults = new HashMap<>();
        // Every current value is copied as a string first, because setDefaultsAsync replaces the
        // whole default map. Only the premium key then differs.
        for (Map.Entry<String, FirebaseRemoteConfigValue> e : FirebaseRemoteConfig.getInstance().getAll().entrySet()) {
            defaults.put(e.getKey(), e.getValue().asString());
        }
        defaults.put("app_premium_dialog_json", "{\"isEnable\":true,\"isGlobalPremium\":false}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        RecentMavFragment list = new RecentMavFragment();
        // Adds the list fragment without a container and commits it at once, so openPost below
        // runs on a fragment already attached to main.
        new a_2(main.H()).add(list, "recent_mav").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops activities started while the main screen set up, so the next one recorded is
        // whatever openPost started.
        shadowOf(main).clearNextStartedActivities();

        Bundle post = new Bundle();
        post.putString("post_id", "12");
        post.putString("title", "Evening news");
        post.putString("format", "video");
        String stream = "http://localhost:9/news.m3u8";
        // One server, with player EXO and no known source type; the end of the test expects it to
        // resolve to no media item.
        post.putString("stream_data", "{\"module\":\"MAV\","
                + "\"servers\":[{\"player\":\"EXO\",\"url\":\"" + stream + "\"}]}");
        list.openPost(post);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("player not opened for a free post", next);
        assertEquals(MavPlayerExoActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the start, so the recorded intent is replayed into a real build
        // of the player.
        MavPlayerExoActivity player = Robolectric.buildActivity(MavPlayerExoActivity.class, next).setup().get();
        assertEquals("Evening news", ((TextView) player.findViewById(R.id.playerVideoTitle)).getText().toString());
        // The server's stream is resolved on a thread; the buffering view shows until it ends.
        long end = System.currentTimeMillis() + 5_000;
        while (player.bufferView.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A server without a known source type resolves to nothing: the buffering ends and no
        // player is started.
        assertEquals(View.GONE, player.bufferView.getVisibility());
        assertNull(player.player);
        assertTrue(player.mediaItems.isEmpty());
    }

    @Test
    public void autoLoadWithTheDefaultDelayLoadsNoInterstitial() {
        // The app's defaults: interstitial_auto_load_delay_minutes is 0, which means never.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        Bundle post = new Bundle();
        post.putString("post_id", "12");
        post.putString("title", "Evening news");
        post.putString("stream_data", "{\"module\":\"MAV\","
                + "\"servers\":[{\"player\":\"EXO\",\"url\":\"http://localhost:9/news.m3u8\"}]}");
        MavPlayerExoActivity player = Robolectric.buildActivity(MavPlayerExoActivity.class,
                new Intent().putExtra("i_bundle", post)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Checked before scheduling, so the later null can come only from scheduleAutoLoad doing
        // nothing with the default delay.
        assertNull(player.facebookInterstitial);

        player.scheduleAutoLoad("facebook");
        // idle runs only tasks that are already due, so this checks that no load happens at once,
        // as the failure message says.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("an interstitial was loaded at once", player.facebookInterstitial);
    }
}
