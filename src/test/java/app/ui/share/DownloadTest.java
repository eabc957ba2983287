/*
 * Covers two download paths. The first test stores one VideoEntity for kind 902, lists it in
 * YoutubeListFragment under MyMainActivity, and long-presses its row to open ShareBottomSheet. It
 * then checks that download_btn starts MyWebViewActivity with the configured download template
 * filled with the video id. The second test starts MavPlayerExoActivity directly from an i_bundle
 * whose stream_data lists a download, and checks that its download button brings up
 * PremiumDialogFragment and starts no activity. The mock server and database come from
 * ModuleWorkerTestBase.
 */
package app.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;

import com.valtatec.app.R;
import com.valtatec.app.api.youtube.YoutubeRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.MyWebViewActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.rewarded.PremiumDialogFragment;
import app.video.VideoEntity;
import app.youtube.YoutubeListFragment;

/**
 * The share sheet of a YouTube video opens the configured download page in the app; the
 * player's download button is behind the premium gate.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends ModuleWorkerTestBase {

    @Test
    public void youtubeShareSheetOpensTheDownloadPageInTheApp() throws Exception {
        // The server URL ends in ?v= and the template below appends %s, so the expected page is
        // this string followed by the video id.
        String download = server.url("/yt/get?v=").toString();
        // Paging past the stored video would ask the local server.
        setRemoteConfig("api_youtube_base_url", server.url("/youtube/v3/").toString(),
                "api_youtube_pakua_url", download + "%s");
        // Called after the remote config values are set, before any list is built in this test.
        YoutubeRestClient.reset();
        VideoEntity video = new VideoEntity();
        // 902 is the same number passed below as kind_id.
        video.kindId = 902;
        video.videoId = "abc123";
        video.title = "Night drive";
        db().youtubeVideoDao().insertAll(new ArrayList<>(Collections.singletonList(video)));

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        YoutubeListFragment list = new YoutubeListFragment();
        Bundle args = new Bundle();
        args.putInt("kind_id", 902);
        args.putString("unique_id", "PLxyz");
        args.putInt("is_channel", 0);
        list.i0(args);
        new a_2(main.H()).d(R.id.content_frame, list, "youtube").commitNow();
        // Polls for up to 5 s, idling the main looper every 20 ms, until the list binds a row. If
        // time runs out, getChildAt(0) below has no row to press.
        long end = System.currentTimeMillis() + 5_000;
        while (list.recyclerView.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The row shows the share sheet instead of a menu, so the long-press reports false.
        list.recyclerView.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareBottomSheet sheet = null;
        for (Fragment fragment : list.u().getFragments()) {
            if (fragment instanceof ShareBottomSheet) {
                sheet = (ShareBottomSheet) fragment;
            }
        }
        assertNotNull("share sheet not shown", sheet);
        // The download area must be visible before the click, so the click below is made on a
        // shown button.
        assertTrue(sheet.getView().findViewById(R.id.downloadContainer).isShown());
        // Clears earlier starts so the next started activity is the one the button opens.
        shadowOf(main).clearNextStartedActivities();

        sheet.getView().findViewById(R.id.download_btn).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("download page not opened", next);
        assertEquals(MyWebViewActivity.class.getName(), next.getComponent().getClassName());
        // With download ending in ?v= and the template download + "%s", id abc123 must give
        // download + "abc123", stored under b_url inside the i_bundle extra.
        assertEquals(download + "abc123", next.getBundleExtra("i_bundle").getString("b_url"));
    }

    @Test
    public void playerDownloadAsksForPremiumFirst() {
        Bundle post = new Bundle();
        post.putString("post_id", "31");
        post.putString("title", "Concert");
        post.putString("format", "video");
        // One download entry pointing at the mock server gives the player a file to offer.
        post.putString("stream_data", "{\"module\":\"MAV\",\"downloads\":[{\"url\":\""
                + server.url("/files/concert.mp4") + "\"}]}");
        Intent intent = new Intent(app, MavPlayerExoActivity.class).putExtra("i_bundle", post);
        MavPlayerExoActivity player = Robolectric.buildActivity(MavPlayerExoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View button = player.findViewById(R.id.download_btn);
        assertTrue("no download button", button.isShown());
        // Cleared so any start recorded after this point comes from the click.
        shadowOf(player).clearNextStartedActivities();

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        boolean gate = false;
        // gate becomes true as soon as any fragment is a PremiumDialogFragment, and the |= keeps
        // it true for the rest of the loop.
        for (Fragment fragment : player.H().getFragments()) {
            gate |= fragment instanceof PremiumDialogFragment;
        }
        assertTrue("premium sheet not shown", gate);
        // No activity may start until premium is granted.
        assertNull("download opened without premium", shadowOf(player).getNextStartedActivity());
    }
}
