/*
 * Routes shared-preference change events to one of six screens, chosen by the kind number given at
 * construction: 0 is an EntryDetailActivity, 1 a BasePlayerActivity, 2 a SearchResultsFragment, 3
 * a BaseStreamDetailFragment, 4 a RewardedAdFragment, and any other value a RelatedPostsFragment.
 * Each branch casts the stored target to its type and ignores keys outside its own short list. It
 * then turns an accepted key into a direct call, a field update or a task posted to a Handler.
 * Most keys are ad events: native ad loaded or failed, interstitial closed, temporary ad hiding
 * and premium access. The SearchResultsFragment and RewardedAdFragment branches also require G()
 * to hold and m to be unset before acting. The listener keeps no state of its own beyond kind and
 * target.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.l_2;
import androidx.appcompat.widget.x1_2;
import androidx.core.widget.NestedScrollView;

import com.valtatec.app.ui.activities.feed.EntryDetailActivity;
import com.valtatec.app.ui.view.ExpandableTextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.webplayer.BasePlayerActivity;
import app.webplayer.DeferredTask;
import ads.AppPreferences;
import ads.RemoteConfig;
import ub.ConfigStore;
import app.entry.SearchResultsFragment;
import app.ads.rewarded.BaseStreamDetailFragment;
import app.ads.rewarded.RewardedAdFragment;
import app.mic.RelatedPostsFragment;

/**
 * Reacts to shared preference changes on behalf of the screen selected by {@code kind}.
 */
public final class EntryPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Selects the branch and so the type target is cast to; 0 to 4 have their own branches, and
     * every other value, negatives included, falls to the RelatedPostsFragment branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type kind selects, otherwise the cast in the matching branch
     * throws ClassCastException on the first preference change.
     */
    public final Object target;

    public EntryPrefListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
        int indexOf;
        int switchEntries;
        int kind = this.kind;
        Object obj = this.target;
        // Every branch filters by its own key list first; a null key is reported absent by
        // contains, so it ends every branch without action.
        switch (kind) {
            case 0:
                EntryDetailActivity detailActivity = (EntryDetailActivity) obj;
                int defaultId = EntryDetailActivity.DEFAULT_ID;
                detailActivity.getClass();
                List closedKeys = Arrays.asList(new String[]{"on_interstitial_ad_closed"});
                if (closedKeys.contains(key)) {
                    // The close event matters only once backPressed is set; the l_2 task is then
                    // posted to the main looper 50 ms later instead of running inside the
                    // listener.
                    if ("on_interstitial_ad_closed".equals(key) && detailActivity.backPressed) {
                        new Handler(Looper.getMainLooper()).postDelayed(new l_2(detailActivity, 10), TimeUnit.MILLISECONDS.toMillis(50));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BasePlayerActivity playerActivity = (BasePlayerActivity) obj;
                int serverIndex = BasePlayerActivity.currentServerIndex;
                playerActivity.getClass();
                List nativeAdKeys = Arrays.asList(new String[]{"on_native_ad_loaded", "on_native_ad_failed", "on_native_ad_exit_fullscreen"});
                if (nativeAdKeys.contains(key)) {
                    key.getClass();
                    // All three accepted keys reach the same refresh scheduling below, so the 0, 1
                    // and 2 mapping only separates them from the -1 default, which the contains
                    // check already rules out.
                    switch (key) {
                        case "on_native_ad_failed":
                            indexOf = 0;
                            break;
                        case "on_native_ad_loaded":
                            indexOf = 1;
                            break;
                        case "on_native_ad_exit_fullscreen":
                            indexOf = 2;
                            break;
                        default:
                            indexOf = -1;
                            break;
                    }
                    switch (indexOf) {
                        case 0:
                        case 1:
                        case 2:
                            ConfigStore configStore = ConfigStore.getInstance();
                            // The configured value is in minutes; for example 5 becomes
                            // TimeUnit.MINUTES.toMillis(5) = 300000 ms in the postDelayed call
                            // below.
                            long delayMinutes = configStore.getLong("native_ad_auto_refresh_delay_minutes");
                            if (delayMinutes <= 0) {
                                // a non-positive delay turns the auto refresh off
                                delayMinutes = Long.MAX_VALUE;
                            }
                            // A refresh still pending on the previous handler is dropped first, so
                            // each event restarts the countdown. With a delay of 5, a load at
                            // minute 0 and an exit from fullscreen at minute 2 give one refresh at
                            // minute 7, not two.
                            Handler handler = playerActivity.destroyHandler;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                playerActivity.destroyHandler = null;
                            }
                            // A new Handler is installed even when refresh is off, so
                            // destroyHandler is non-null after any accepted key; new Handler()
                            // binds to the looper of the thread running this listener.
                            playerActivity.destroyHandler = new Handler();
                            if (delayMinutes != Long.MAX_VALUE) {
                                playerActivity.destroyHandler.postDelayed(new DeferredTask(playerActivity, 1), TimeUnit.MINUTES.toMillis(delayMinutes));
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            case 2:
                SearchResultsFragment searchFragment = (SearchResultsFragment) obj;
                int noFlags = SearchResultsFragment.NO_FLAGS;
                String[] scrollKeys = {"scroll_entry_list_to_top"};
                // Order matters under short-circuiting: G(), A and m are tested before the key,
                // and emptyErrorView must be non-null before f0(0) is called on it.
                if (searchFragment.G() && !searchFragment.A && !searchFragment.m && Arrays.asList(scrollKeys).contains(key) && "scroll_entry_list_to_top".equals(key) && searchFragment.emptyErrorView != null) {
                    searchFragment.emptyErrorView.f0(0);
                    return;
                }
                return;
            case 3:
                BaseStreamDetailFragment detailFragment = (BaseStreamDetailFragment) obj;
                int defaultFlag = BaseStreamDetailFragment.DEFAULT_FLAG;
                detailFragment.getClass();
                // refresh_native_ad only arms the loaded flag, and the next on_native_ad_loaded
                // consumes it. A native ad load with no refresh request before it leaves scroll
                // position and title untouched.
                if (Arrays.asList(new String[]{"refresh_native_ad", "on_native_ad_loaded", "module_detail_content_refresh"}).contains(key)) {
                    key.getClass();
                    switch (key) {
                        case "refresh_native_ad":
                            switchEntries = 0;
                            break;
                        case "on_native_ad_loaded":
                            switchEntries = 1;
                            break;
                        case "module_detail_content_refresh":
                            switchEntries = 2;
                            break;
                        default:
                            switchEntries = -1;
                            break;
                    }
                    switch (switchEntries) {
                        case 0:
                            detailFragment.loaded = true;
                            return;
                        case 1:
                            if (detailFragment.loaded) {
                                detailFragment.loaded = false;
                                NestedScrollView nestedScrollView = detailFragment.scrollView;
                                if (nestedScrollView != null) {
                                    // Both arguments are the negated current offsets; for example,
                                    // scrollX 0 and scrollY 420 pass 0 and -420.
                                    nestedScrollView.t(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY(), false);
                                }
                                ExpandableTextView expandableTextView = detailFragment.postTitle;
                                // Only an expanded title is collapsed, with the toggle button's
                                // rotation reset to 0 alongside it.
                                if (expandableTextView != null && expandableTextView.expanded) {
                                    expandableTextView.collapse();
                                    View view = detailFragment.toggleMoreButton;
                                    if (view != null) {
                                        view.setRotation(0.0f);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        case 2:
                            detailFragment.updateActionButtons();
                            return;
                    }
                }
                return;
            case 4:
                RewardedAdFragment rewardedFragment = (RewardedAdFragment) obj;
                int defaultType = RewardedAdFragment.DEFAULT_TYPE;
                String[] premiumKeys = {"has_premium"};
                // dismiss() is called on q0()'s result only when has_premium changed and
                // AppPreferences.hasPremiumAccess reports access for e0(); losing premium does
                // nothing here.
                if (rewardedFragment.G() && !rewardedFragment.m && Arrays.asList(premiumKeys).contains(key) && "has_premium".equals(key) && AppPreferences.hasPremiumAccess(rewardedFragment.e0())) {
                    rewardedFragment.q0().dismiss();
                    return;
                }
                return;
            default:
                RelatedPostsFragment relatedPostsFragment = (RelatedPostsFragment) obj;
                int defaultSpacing = RelatedPostsFragment.defaultSpacing;
                relatedPostsFragment.getClass();
                // Reloads the native ad on refresh_native_ad, and toggles banners on
                // is_temporary_hide_ad.
                List adKeys = Arrays.asList(new String[]{"is_temporary_hide_ad", "refresh_native_ad"});
                if (adKeys.contains(key)) {
                    key.getClass();
                    if (!key.equals("refresh_native_ad")) {
                        if (key.equals("is_temporary_hide_ad")) {
                            // While ads are temporarily hidden, the banners are destroyed at once.
                            // When hiding ends, x1_2 is posted to the main looper after
                            // RemoteConfig.onShowBannerDelayMillis().
                            if (AppPreferences.isTemporaryHideAd(relatedPostsFragment.e0())) {
                                relatedPostsFragment.destroyBannerAds();
                                return;
                            }
                            new Handler(Looper.getMainLooper()).postDelayed(new x1_2(relatedPostsFragment, 15), TimeUnit.MILLISECONDS.toMillis(RemoteConfig.onShowBannerDelayMillis()));
                            return;
                        }
                        return;
                    }
                    relatedPostsFragment.loadNativeAd();
                    return;
                }
                return;
        }
    }
}
