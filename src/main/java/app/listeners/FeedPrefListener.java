/*
 * Dispatches shared-preference change events to one of eleven screens picked by the kind number
 * passed at construction: 0 EntryDetailsActivity, 1 WebPlayerActivity, 2 YoutubePlayerFsActivity,
 * 3 SavedMicFragment, 4 the mub RelatedPostsFragment, 5 ToolbarListFragment, 6 PlaylistFragment, 7
 * MubTabsFragment, 8 RelatedMuvFragment, 9 the related RelatedPostsFragment, and any other value
 * RelatedTabsFragment. Each branch casts target, drops keys outside its own list, then maps a
 * recognised key to a method call, a field change or a Handler post on the main looper. In the
 * branches that handle them, is_temporary_hide_ad destroys banners or posts a task after
 * RemoteConfig.onShowBannerDelayMillis(), and refresh_native_ad reloads a native ad.
 * on_interstitial_ad_closed leads to a follow-up only when the screen holds a back-press flag, a
 * non-empty pendingBundle or a pendingMenuItem. The fragment branches for kinds 3, 5, 6, 7 and the
 * default act only while G() holds and A and m are unset.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.b_2;
import androidx.activity.g;
import androidx.activity.l_2;
import androidx.appcompat.widget.c2_2;
import androidx.appcompat.widget.w1_2;
import androidx.appcompat.widget.x1_2;

import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;
import com.valtatec.app.ui.activities.youtube.YoutubePlayerFsActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.webplayer.BasePlayerActivity;
import app.webplayer.WebPlayerActivity;

import ads.AppPreferences;
import ads.RemoteConfig;

import app.mic.SavedMicFragment;

import app.ui.mub.ToolbarListFragment;
import app.ui.mub.PlaylistFragment;
import app.ui.mub.MubTabsFragment;

import app.related.RelatedMuvFragment;
import app.related.RelatedTabsFragment;

/**
 * Reacts to shared preference changes on behalf of the screen selected by {@code kind}.
 */
public final class FeedPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Picks the branch and the cast applied to target; 0 to 9 have branches, and any other value,
     * including negatives, lands on RelatedTabsFragment.
     */
    public final int kind;
    /**
     * Must be an instance of the type kind selects, or the matching cast throws ClassCastException
     * when the first preference changes.
     */
    public final Object target;

    public FeedPrefListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
        int switchEntries;
        int kind = this.kind;
        Object obj = this.target;
        // A null key is never in a branch's key list, so each branch returns without action for
        // it.
        switch (kind) {
            case 0:
                EntryDetailsActivity entryDetailsActivity = (EntryDetailsActivity) obj;
                int defaultInt = EntryDetailsActivity.DEFAULT_INT;
                entryDetailsActivity.getClass();
                List detailsKeys = Arrays.asList(new String[]{"is_temporary_hide_ad", "on_interstitial_ad_closed"});
                if (detailsKeys.contains(key)) {
                    key.getClass();
                    // The first path handles on_interstitial_ad_closed: it acts only when
                    // backPressedFlag is set and then posts x1_2 to the main looper 50 ms later.
                    if (!key.equals("is_temporary_hide_ad")) {
                        if (key.equals("on_interstitial_ad_closed") && entryDetailsActivity.backPressedFlag) {
                            new Handler(Looper.getMainLooper()).postDelayed(new x1_2(entryDetailsActivity, 8), TimeUnit.MILLISECONDS.toMillis(50));
                            return;
                        }
                        return;
                    } else if (AppPreferences.isTemporaryHideAd(entryDetailsActivity)) {
                        entryDetailsActivity.destroyBanners();
                        return;
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new w1_2(entryDetailsActivity, 20), TimeUnit.MILLISECONDS.toMillis(RemoteConfig.onShowBannerDelayMillis()));
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // The cast is to WebPlayerActivity, so a target that is only a BasePlayerActivity
                // throws ClassCastException even though the variable has the base type.
                BasePlayerActivity playerActivity = (WebPlayerActivity) obj;
                int defaultFlag = WebPlayerActivity.DEFAULT_FLAG;
                playerActivity.getClass();
                List hideAdKeys = Arrays.asList(new String[]{"is_temporary_hide_ad"});
                if (hideAdKeys.contains(key) && "is_temporary_hide_ad".equals(key)) {
                    // Hiding destroys the bottom banners at once; un-hiding posts g after the
                    // remote-config banner delay.
                    if (AppPreferences.isTemporaryHideAd(playerActivity)) {
                        playerActivity.destroyBottomBanners();
                        return;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new g(playerActivity, 11), TimeUnit.MILLISECONDS.toMillis(RemoteConfig.onShowBannerDelayMillis()));
                    return;
                }
                return;
            case 2:
                YoutubePlayerFsActivity ubFsActivity = (YoutubePlayerFsActivity) obj;
                int defaultMode = YoutubePlayerFsActivity.DEFAULT_FLAG;
                ubFsActivity.getClass();
                List interstitialKeys = Arrays.asList(new String[]{"on_interstitial_ad_closed", "on_interstitial_ad_failed"});
                // on_interstitial_ad_failed sets interstitialEnabled to true at once.
                // on_interstitial_ad_closed acts only when backPressed is set, posting w1_2 50 ms
                // later.
                if (interstitialKeys.contains(key)) {
                    key.getClass();
                    if (!key.equals("on_interstitial_ad_closed")) {
                        if (key.equals("on_interstitial_ad_failed")) {
                            ubFsActivity.interstitialEnabled = true;
                            return;
                        }
                        return;
                    } else if (ubFsActivity.backPressed) {
                        new Handler(Looper.getMainLooper()).postDelayed(new w1_2(ubFsActivity, 22), TimeUnit.MILLISECONDS.toMillis(50));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                SavedMicFragment savedMicFragment = (SavedMicFragment) obj;
                int defaultIndex = SavedMicFragment.defaultIndex;
                String[] closedKeys = {"on_interstitial_ad_closed"};
                // All guards and the key must pass before pendingBundle is examined; a null or
                // empty bundle means the close event does nothing.
                if (savedMicFragment.G() && !savedMicFragment.A && !savedMicFragment.m && Arrays.asList(closedKeys).contains(key) && "on_interstitial_ad_closed".equals(key)) {
                    BaseBundle bundle = savedMicFragment.pendingBundle;
                    if (bundle != null && !bundle.isEmpty()) {
                        // setHasPremium runs before x1_2 is queued. The 0 ms delay still hands the
                        // task to the main looper's queue instead of running it inside this
                        // listener.
                        AppPreferences.setHasPremium(savedMicFragment.e0(), true);
                        new Handler(Looper.getMainLooper()).postDelayed(new x1_2(savedMicFragment, 19), TimeUnit.MILLISECONDS.toMillis(0));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                app.ui.mub.RelatedPostsFragment mubPostsFragment = (app.ui.mub.RelatedPostsFragment) obj;
                int mubDefaultPosition = app.ui.mub.RelatedPostsFragment.DEFAULT_POSITION;
                mubPostsFragment.getClass();
                List mubAdKeys = Arrays.asList(new String[]{"is_temporary_hide_ad", "refresh_native_ad"});
                if (mubAdKeys.contains(key)) {
                    key.getClass();
                    // Follows the same pattern as kinds 8 and 9: refresh_native_ad calls
                    // loadNativeAd, while is_temporary_hide_ad destroys banners or, when hiding
                    // ends, posts x1_2 after the remote-config delay.
                    if (!key.equals("refresh_native_ad")) {
                        if (key.equals("is_temporary_hide_ad")) {
                            if (AppPreferences.isTemporaryHideAd(mubPostsFragment.e0())) {
                                mubPostsFragment.destroyBannerAds();
                                return;
                            }
                            new Handler(Looper.getMainLooper()).postDelayed(new x1_2(mubPostsFragment, 21), TimeUnit.MILLISECONDS.toMillis(RemoteConfig.onShowBannerDelayMillis()));
                            return;
                        }
                        return;
                    }
                    mubPostsFragment.loadNativeAd();
                    return;
                }
                return;
            case 5:
                ToolbarListFragment toolbarListFragment = (ToolbarListFragment) obj;
                int toolbarDefaultState = ToolbarListFragment.DEFAULT_STATE;
                String[] toolbarKeys = {"pref_toolbar_clicked", "on_interstitial_ad_closed"};
                // G() is tested on its own before the other guards, which gives the same outcome
                // as the combined condition in the other fragment branches.
                if (!toolbarListFragment.G()) {
                    return;
                }
                if (!toolbarListFragment.A && !toolbarListFragment.m && Arrays.asList(toolbarKeys).contains(key)) {
                    key.getClass();
                    // pref_toolbar_clicked calls f0(0) on recyclerView when it exists.
                    // on_interstitial_ad_closed needs a non-empty pendingBundle, then sets premium
                    // and posts c2_2 with a 0 ms delay.
                    if (!key.equals("pref_toolbar_clicked")) {
                        if (key.equals("on_interstitial_ad_closed") && toolbarListFragment.pendingBundle != null && !toolbarListFragment.pendingBundle.isEmpty()) {
                            AppPreferences.setHasPremium(toolbarListFragment.e0(), true);
                            new Handler(Looper.getMainLooper()).postDelayed(new c2_2(toolbarListFragment, 18), TimeUnit.MILLISECONDS.toMillis(0));
                            return;
                        }
                        return;
                    } else if (toolbarListFragment.recyclerView != null) {
                        toolbarListFragment.recyclerView.f0(0);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                PlaylistFragment playlistFragment = (PlaylistFragment) obj;
                int playlistDefaultState = PlaylistFragment.DEFAULT_STATE;
                String[] playlistKeys = {"pref_toolbar_clicked", "on_interstitial_ad_closed"};
                if (!playlistFragment.G()) {
                    return;
                }
                // Mirrors kind 5 step for step, except that the task queued after an interstitial
                // close is l_2.
                if (!playlistFragment.A && !playlistFragment.m && Arrays.asList(playlistKeys).contains(key)) {
                    key.getClass();
                    if (!key.equals("pref_toolbar_clicked")) {
                        if (key.equals("on_interstitial_ad_closed") && playlistFragment.pendingBundle != null && !playlistFragment.pendingBundle.isEmpty()) {
                            AppPreferences.setHasPremium(playlistFragment.e0(), true);
                            new Handler(Looper.getMainLooper()).postDelayed(new l_2(playlistFragment, 21), TimeUnit.MILLISECONDS.toMillis(0));
                            return;
                        }
                        return;
                    } else if (playlistFragment.recyclerView != null) {
                        playlistFragment.recyclerView.f0(0);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                MubTabsFragment mubTabsFragment = (MubTabsFragment) obj;
                int maxTabThreads = MubTabsFragment.MAX_TAB_THREADS;
                String[] mubKeys = {"module_mub_json_version", "has_saved_mub", "on_interstitial_ad_closed"};
                if (mubTabsFragment.G() && !mubTabsFragment.A && !mubTabsFragment.m && Arrays.asList(mubKeys).contains(key)) {
                    key.getClass();
                    // Each key is matched by hashCode and then confirmed with equals, so an
                    // unlisted string sharing a hash code still maps to -1 and is ignored.
                    switch (key.hashCode()) {
                        case 1228174869:
                            if (key.equals("on_interstitial_ad_closed")) {
                                switchEntries = 0;
                                break;
                            }
                            switchEntries = -1;
                            break;
                        case 1598212697:
                            if (key.equals("module_mub_json_version")) {
                                switchEntries = 1;
                                break;
                            }
                            switchEntries = -1;
                            break;
                        case 1690189469:
                            if (key.equals("has_saved_mub")) {
                                switchEntries = 2;
                                break;
                            }
                            switchEntries = -1;
                            break;
                        default:
                            switchEntries = -1;
                            break;
                    }
                    // The close event queues b_2 only while pendingMenuItem is set.
                    // module_mub_json_version reloads the module JSON, and has_saved_mub only
                    // calls invalidateOptionsMenu() on c0()'s result.
                    switch (switchEntries) {
                        case 0:
                            if (mubTabsFragment.pendingMenuItem != null) {
                                new Handler(Looper.getMainLooper()).postDelayed(new b_2(mubTabsFragment, 28), TimeUnit.MILLISECONDS.toMillis(0));
                                return;
                            }
                            return;
                        case 1:
                            mubTabsFragment.loadModuleJson();
                            return;
                        case 2:
                            mubTabsFragment.c0().invalidateOptionsMenu();
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            case 8:
                RelatedMuvFragment relatedMuvFragment = (RelatedMuvFragment) obj;
                int muvDefaultIndex = RelatedMuvFragment.DEFAULT_FLAG;
                relatedMuvFragment.getClass();
                List muvAdKeys = Arrays.asList(new String[]{"is_temporary_hide_ad", "refresh_native_ad"});
                if (muvAdKeys.contains(key)) {
                    key.getClass();
                    // refresh_native_ad reloads the native ad. is_temporary_hide_ad either calls
                    // destroyBannerAd or, once hiding has ended, posts x1_2 after
                    // RemoteConfig.onShowBannerDelayMillis().
                    if (!key.equals("refresh_native_ad")) {
                        if (key.equals("is_temporary_hide_ad")) {
                            if (AppPreferences.isTemporaryHideAd(relatedMuvFragment.e0())) {
                                relatedMuvFragment.destroyBannerAd();
                                return;
                            }
                            new Handler(Looper.getMainLooper()).postDelayed(new x1_2(relatedMuvFragment, 22), TimeUnit.MILLISECONDS.toMillis(RemoteConfig.onShowBannerDelayMillis()));
                            return;
                        }
                        return;
                    }
                    relatedMuvFragment.loadNativeAd();
                    return;
                }
                return;
            case 9:
                app.related.RelatedPostsFragment muvPostsFragment = (app.related.RelatedPostsFragment) obj;
                int muvDefaultPosition = app.related.RelatedPostsFragment.DEFAULT_POSITION;
                muvPostsFragment.getClass();
                List muvPostsAdKeys = Arrays.asList(new String[]{"is_temporary_hide_ad", "refresh_native_ad"});
                if (muvPostsAdKeys.contains(key)) {
                    key.getClass();
                    // Same handling as kind 8, except banners are removed through clearBannerAd
                    // and the deferred task after un-hiding is w1_2.
                    if (!key.equals("refresh_native_ad")) {
                        if (key.equals("is_temporary_hide_ad")) {
                            if (AppPreferences.isTemporaryHideAd(muvPostsFragment.e0())) {
                                muvPostsFragment.clearBannerAd();
                                return;
                            }
                            new Handler(Looper.getMainLooper()).postDelayed(new w1_2(muvPostsFragment, 27), TimeUnit.MILLISECONDS.toMillis(RemoteConfig.onShowBannerDelayMillis()));
                            return;
                        }
                        return;
                    }
                    muvPostsFragment.loadNativeAd();
                    return;
                }
                return;
            default:
                // Reached for every kind outside 0 to 9.
                RelatedTabsFragment relatedTabsFragment = (RelatedTabsFragment) obj;
                int defaultTab = RelatedTabsFragment.DEFAULT_TAB;
                String[] muvKeys = {"module_muv_json_version", "is_show_muv_title", "has_saved_muv", "on_interstitial_ad_closed"};
                if (relatedTabsFragment.G() && !relatedTabsFragment.A && !relatedTabsFragment.m && Arrays.asList(muvKeys).contains(key)) {
                    key.getClass();
                    // The contains check has passed, so key is one of the four listed strings and
                    // the -1 default is not reached.
                    switch (key) {
                        case "is_show_muv_title":
                            switchEntries = 0;
                            break;
                        case "module_muv_json_version":
                            switchEntries = 1;
                            break;
                        case "on_interstitial_ad_closed":
                            switchEntries = 2;
                            break;
                        case "has_saved_muv":
                            switchEntries = 3;
                            break;
                        default:
                            switchEntries = -1;
                            break;
                    }
                    // is_show_muv_title both reloads posts and refreshes the options menu, and
                    // module_muv_json_version only reloads. has_saved_muv only refreshes the menu,
                    // and on_interstitial_ad_closed posts b_2 only when pendingMenuItem is set.
                    switch (switchEntries) {
                        case 0:
                            relatedTabsFragment.reloadPosts();
                            relatedTabsFragment.c0().invalidateOptionsMenu();
                            return;
                        case 1:
                            relatedTabsFragment.reloadPosts();
                            return;
                        case 2:
                            if (relatedTabsFragment.pendingMenuItem != null) {
                                new Handler(Looper.getMainLooper()).postDelayed(new b_2(relatedTabsFragment, 29), TimeUnit.MILLISECONDS.toMillis(0));
                                return;
                            }
                            return;
                        case 3:
                            relatedTabsFragment.c0().invalidateOptionsMenu();
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
        }
    }
}
