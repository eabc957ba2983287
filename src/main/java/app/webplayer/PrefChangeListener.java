/*
 * Routes SharedPreferences changes to one of six screens, chosen by listenerId: 0 an AdActivity, 1
 * a RelatedMicFragment, 2 a MicTabFragment, 3 a MubPostListFragment, 4 a MuvSavedFragment, and any
 * other id a MavListFragment. The target is cast inside its branch, so the id passed to the
 * constructor must match the target's type or the first change throws ClassCastException. Each
 * branch ignores keys outside its own short list, then either acts directly or posts work to the
 * main looper, sometimes after a delay.
 */
package app.webplayer;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.l_2;
import androidx.appcompat.widget.c2_2;
import androidx.appcompat.widget.w1_2;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ads.AppPreferences;
import ads.RemoteConfig;
import app.background.BackgroundTask;
import app.mic.MicTabFragment;
import app.mic.RelatedMicFragment;
import app.related.MuvSavedFragment;
import app.search.MavListFragment;
import app.ui.mub.MubPostListFragment;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	public final int listenerId;
	public final Object target;
	
	@Override
	public final void onSharedPreferenceChanged(android.content.SharedPreferences prefs, String key) {
		String[] keys2 = {"pref_toolbar_clicked", "on_interstitial_ad_closed"};
		// index starts at 1 because the "on_interstitial_ad_closed" case of the key switch below
		// breaks without assigning it. That key therefore reaches case 1,
		// "module_mic_json_version" reaches 0 and "has_saved_mic" reaches 2.
		int index = 1;
		Object obj = target;
		switch (listenerId) {
			case 0:
				AdActivity activity = (AdActivity) obj;
				activity.getClass();
				// Hiding ads destroys the bottom banners at once. Unhiding posts an l_2 task after
				// RemoteConfig.onShowBannerDelayMillis(). An interstitial closing matters only
				// when backPressed is set, and then it schedules its task 50 ms later.
				if (Arrays.asList(new String[]{"on_interstitial_ad_closed", "is_temporary_hide_ad"}).contains(key)) {
					key.getClass();
					if (!key.equals("is_temporary_hide_ad")) {
						if (key.equals("on_interstitial_ad_closed")) {
							if (activity.backPressed) {
								new Handler(Looper.getMainLooper()).postDelayed(new c2_2(activity, 11), TimeUnit.MILLISECONDS.toMillis(50));
								return;
							}
							return;
						}
						return;
					} else if (AppPreferences.isTemporaryHideAd(activity)) {
						activity.destroyBottomBanners();
						return;
					} else {
						new Handler(Looper.getMainLooper()).postDelayed(new l_2(activity, 13), TimeUnit.MILLISECONDS.toMillis(RemoteConfig.onShowBannerDelayMillis()));
						return;
					}
				}
				return;
			case 1:
				RelatedMicFragment fragment = (RelatedMicFragment) obj;
				int DEFAULT_AD_VALUE = RelatedMicFragment.DEFAULT_AD_VALUE;
				fragment.getClass();
				// refresh_native_ad reloads the native ad immediately. is_temporary_hide_ad either
				// destroys the banners or, when ads show again, posts a BackgroundTask after the
				// remote-config banner delay.
				if (Arrays.asList(new String[]{"is_temporary_hide_ad", "refresh_native_ad"}).contains(key)) {
					key.getClass();
					if (!key.equals("refresh_native_ad")) {
						if (key.equals("is_temporary_hide_ad")) {
							if (AppPreferences.isTemporaryHideAd(fragment.e0())) {
								fragment.destroyBannerAds();
							} else {
								new Handler(Looper.getMainLooper()).postDelayed(new BackgroundTask(fragment, 18), TimeUnit.MILLISECONDS.toMillis(RemoteConfig.onShowBannerDelayMillis()));
							}
						}
					} else {
						fragment.loadNativeAd();
					}
				}
				return;
			case 2:
				MicTabFragment fragment2 = (MicTabFragment) obj;
				int defaultFlag = MicTabFragment.displayType;
				String[] keys = {"module_mic_json_version", "has_saved_mic", "on_interstitial_ad_closed"};
				// Changes are acted on only while G() is true and A and m are false, and only for
				// the three keys listed above.
				if (fragment2.G() && !fragment2.A && !fragment2.m && Arrays.asList(keys).contains(key)) {
					key.getClass();
					switch (key) {
						case "module_mic_json_version":
							index = 0;
							break;
						case "has_saved_mic":
							index = 2;
							break;
						case "on_interstitial_ad_closed":
							break;
						default:
							index = -1;
							break;
					}
					switch (index) {
						case 0:
							fragment2.loadModules();
							return;
						case 1:
							if (fragment2.pendingMenuItem != null) {
								// A zero delay still defers the task to a later turn of the main
								// loop instead of running it inside this callback.
								new Handler(Looper.getMainLooper()).postDelayed(new c2_2(fragment2, 17), TimeUnit.MILLISECONDS.toMillis(0));
								return;
							}
							return;
						case 2:
							fragment2.c0().invalidateOptionsMenu();
							return;
						default:
							return;
					}
				}
				return;
			case 3:
				MubPostListFragment fragment3 = (MubPostListFragment) obj;
				int maxPostPerPage = MubPostListFragment.MAX_POST_PER_PAGE;
				if (fragment3.G() && !fragment3.A && !fragment3.m && Arrays.asList(keys2).contains(key)) {
					key.getClass();
					if (!key.equals("pref_toolbar_clicked")) {
						// An interstitial closing with a non-empty pendingPlayBundle sets premium
						// to true and then posts the follow-up task. With no pending bundle the
						// event is ignored.
						if (key.equals("on_interstitial_ad_closed") && fragment3.pendingPlayBundle != null && !fragment3.pendingPlayBundle.isEmpty()) {
							AppPreferences.setHasPremium(fragment3.e0(), true);
							new Handler(Looper.getMainLooper()).postDelayed(new c2_2(fragment3, 19), TimeUnit.MILLISECONDS.toMillis(0));
							return;
						}
						return;
					} else if (fragment3.postList != null) {
						fragment3.postList.f0(0);
						return;
					} else {
						return;
					}
				} else {
					return;
				}
			case 4:
				MuvSavedFragment fragment4 = (MuvSavedFragment) obj;
				int DEFAULT_FLAG = MuvSavedFragment.DEFAULT_FLAG;
				String[] closedKeys = {"on_interstitial_ad_closed"};
				if (fragment4.G() && !fragment4.A && !fragment4.m && Arrays.asList(closedKeys).contains(key)) {
					// Same rule as case 3, but keyed on pendingState instead of pendingPlayBundle.
					if ("on_interstitial_ad_closed".equals(key) && fragment4.pendingState != null && !fragment4.pendingState.isEmpty()) {
						AppPreferences.setHasPremium(fragment4.e0(), true);
						new Handler(Looper.getMainLooper()).postDelayed(new c2_2(fragment4, 23), TimeUnit.MILLISECONDS.toMillis(0));
						return;
					} else {
						return;
					}
				} else {
					return;
				}
			default:
				int i;
				MavListFragment fragment5 = (MavListFragment) obj;
				int DEFAULT_AD_VALUE2 = MavListFragment.START_POSITION;
				// Proceeds only when G() is true and m is false, and only for the two keys in
				// keys2.
				if (!fragment5.G() || fragment5.m || !Arrays.asList(keys2).contains(key)) {
					return;
				}
				key.getClass();
				if (key.equals("pref_toolbar_clicked")) {
					i = 0;
				} else if (key.equals("on_interstitial_ad_closed")) {
					i = 1;
				} else {
					i = -1;
				}
				switch (i) {
					case 0:
						if (fragment5.recyclerView != null) {
							fragment5.recyclerView.f0(0);
							return;
						} else {
							return;
						}
					case 1:
						// Only a non-empty pendingBundle leads to the posted w1_2 task; otherwise
						// the interstitial event is dropped.
						if (fragment5.pendingBundle != null && !fragment5.pendingBundle.isEmpty()) {
							new Handler(Looper.getMainLooper()).postDelayed(new w1_2(fragment5, 29), TimeUnit.MILLISECONDS.toMillis(0));
							return;
						}
						return;
					default:
						return;
				}
		}
	}
	
	public PrefChangeListener(Object obj, int i) {
		this.listenerId = i;
		this.target = obj;
	}
	
}
