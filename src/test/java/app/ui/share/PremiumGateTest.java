/*
 * Two Robolectric checks on the premium and ad paths. Opening a post whose stream data marks it
 * premium must show the premium sheet and start no player, and a rewarded ad that fails to load
 * must leave the post locked. Setting the temporary ad hide must empty a list screen's bottom
 * banner container.
 */
package app.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPostListSavedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ads.AppPreferences;
import app.ads.rewarded.PremiumDialogFragment;
import app.mav.RecentMavFragment;

@RunWith(RobolectricTestRunner.class)
public class PremiumGateTest {

    @Test
    public void premiumPostStaysLockedWhenTheRewardedAdHasNoFill() {
        // setup() takes the activity through create, start and resume, so the fragment added next
        // has a running host.
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        RecentMavFragment list = new RecentMavFragment();
        new a_2(activity.H()).add(list, "recent_mav").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the record after the idle pass means the null checks below only see activities
        // started after openPost.
        shadowOf(activity).clearNextStartedActivities();

        Bundle post = new Bundle();
        post.putString("post_id", "77");
        post.putString("title", "Final, full match");
        post.putString("format", "video");
        // With misc.premium set to true, the test expects the premium sheet rather than a player
        // for the EXO server entry.
        post.putString("stream_data", "{\"module\":\"MAV\",\"misc\":{\"premium\":true},"
                + "\"servers\":[{\"player\":\"EXO\",\"url\":\"https://cdn.example/final.m3u8\"}]}");
        list.openPost(post);
        shadowOf(Looper.getMainLooper()).idle();

        PremiumDialogFragment sheet = null;
        // The sheet is searched among the fragments that list.u() returns; if several match, the
        // last one is kept.
        for (Fragment fragment : list.u().getFragments()) {
            if (fragment instanceof PremiumDialogFragment) {
                sheet = (PremiumDialogFragment) fragment;
            }
        }
        assertNotNull("premium sheet not shown", sheet);
        assertNull("player opened without premium", shadowOf(activity).getNextStartedActivity());

        // Watch an ad to unlock: the ad network answers no fill.
        View reward = sheet.getView().findViewById(R.id.btnReward);
        reward.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the failed load the sheet must show the error toast, clear its loading flag and
        // ad, grant no premium access and stay added, and still no player may start.
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.adLoading);
        assertNull(sheet.rewardedAd);
        assertFalse(AppPreferences.hasPremiumAccess(activity));
        assertNull("player opened without premium", shadowOf(activity).getNextStartedActivity());
        assertTrue(sheet.isAdded());
    }

    @Test
    public void temporaryAdHideTakesTheBottomBannerOffAListScreen() {
        MavPostListSavedActivity activity = Robolectric.buildActivity(MavPostListSavedActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bottom = activity.findViewById(R.id.bannerLayoutBottom);
        // The bottom container holds exactly one child before the hide flag is set.
        assertEquals(1, bottom.getChildCount());

        AppPreferences.setTemporaryHideAd(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        // An idle pass after the flag change is enough to empty the container; the activity is not
        // rebuilt.
        assertEquals(0, bottom.getChildCount());
    }
}
