/*
 * Shows a bottom-sheet dialog that offers premium access either by watching a rewarded ad or by
 * subscribing. Every text, color and visibility comes from a remote JSON config when present and
 * from string resources or hard-coded defaults otherwise. getPremiumConfig re-parses that JSON on
 * every call, and getCurrentLocaleIndex picks a locale entry whose strings override both the
 * defaults and the config-level text. The stream bundle is kept across state saves under
 * "key_bundle" and can hide the reward button through its stream data. The static error handlers
 * set the premium preference when an ad network fails with a code not listed as forbidden while
 * the network is available.
 */
package rewarded;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.R;
import com.valtatec.app.model.premium.Locale;
import com.valtatec.app.model.premium.Premium;
import com.valtatec.app.model.streaming.StreamData;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;
import java.util.List;

import app.player.listeners.MenuActionClickListener;
import app.player.listeners.MultiActionClickListener;
import clicks.DescriptionClickListener;
import config.RemoteConfig;
import app.listeners.EntryPrefListener;
import ads.AppPreferences;
import ads.AppUtils;
import ads.HttpClientHelper;

public class RewardedAdFragment extends BottomSheetDialogFragment {

	public static final int DEFAULT_TYPE = 0;

	/**
	 * Kept as a field so updateRewardButton can swap its text after the view is built; it stays
	 * null until onCreateView runs, which is why updateRewardButton checks it.
	 */
	public TextView rewardText;

	/**
	 * Holds either the restored saved-state bundle or g_2; onCreateView reads its "stream_data"
	 * JSON to decide whether the reward button is hidden.
	 */
	public Bundle streamBundle;
	public StartAppAd startAppAd;
	public RewardedAd rewardedAd;
	public RewardedVideoAd rewardedVideoAd;
	public RewardedInterstitialAd rewardedInterstitialAd;
	public com.facebook.ads.RewardedInterstitialAd facebookRewardedInterstitialAd;

	public ProgressBar adLoadingBar;

	/**
	 * When true, updateRewardButton shows the loading text instead of the configured button title.
	 */
	public boolean adLoading;

	public int retryCount;

	/**
	 * Mirrors adLoading as it was at the last updateRewardButton call.
	 */
	public boolean isLoadingReward = false;

	public static RewardedAdFragment newInstance(Bundle bundle) {
		RewardedAdFragment fragment = new RewardedAdFragment();
		// The bundle is passed to i0 here; M later falls back to g_2 when there is no saved state.
		fragment.i0(bundle);
		return fragment;
	}

	@Override
	public final void M(Bundle savedInstanceState) {
		super.M(savedInstanceState);
		// Saved state wins over g_2 so a recreated dialog keeps the bundle written by W; if the
		// saved bundle lacks "key_bundle", streamBundle becomes null and the later stream-data
		// read fails into its catch.
		if (savedInstanceState != null) {
			streamBundle = savedInstanceState.getBundle("key_bundle");
		} else {
			if (g_2 != null) {
				streamBundle = g_2;
			}
		}
		int theme;
		// The theme follows dark mode and is passed to r0 before any view is created.
		if (AppUtils.isDarkTheme(e0())) {
			theme = R.style.BottomSheetDialogTheme_Dark;
		} else {
			theme = R.style.BottomSheetDialogTheme_Light;
		}
		r0(theme);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_premium_layout, container, false);

		adLoadingBar = view.findViewById(R.id.adLoading);

		TextView title = view.findViewById(R.id.premiumTitle);
		Premium premium = getPremiumConfig();
		String titleText = getString(R.string.dialog_premium_title);
		// Title precedence is resource string, then non-empty config title, then non-empty locale
		// title; with config title "Go Pro" and locale title "Seja Pro", the view shows "Seja
		// Pro".
		if (premium != null) {
			if (!TextUtils.isEmpty(premium.title)) {
				titleText = premium.title;
			}
			int localeIndex = getCurrentLocaleIndex();
			// An index of -1 means no configured locale matched the device language, so only the
			// config-level or resource text is used.
			if (localeIndex > -1) {
				if (premium.locales != null && !premium.locales.isEmpty()) {
					String localeTitle = premium.locales.get(localeIndex).title;
					if (!TextUtils.isEmpty(localeTitle)) {
						titleText = localeTitle;
					}
				}
			}
		}
		title.setText(titleText);
		Premium enableForce = getPremiumConfig();
		boolean enableForceReward = false;
		if (enableForce != null) {
			enableForceReward = enableForce.isEnableForcePremium;
		}
		// The title only becomes clickable when the config sets isEnableForcePremium; otherwise it
		// has no listener at all.
		if (enableForceReward) {
			title.setOnClickListener(new MenuActionClickListener(this, 5));
		}

		TextView description = view.findViewById(R.id.premiumDescription);
		Premium premiumDescription = getPremiumConfig();
		String descriptionText = getString(R.string.dialog_premium_description);
		if (premiumDescription != null) {
			if (!TextUtils.isEmpty(premiumDescription.description)) {
				descriptionText = premiumDescription.description;
			}
			int localeIndex = getCurrentLocaleIndex();
			if (localeIndex > -1) {
				if (premiumDescription.locales != null && !premiumDescription.locales.isEmpty()) {
					String localeDescription = premiumDescription.locales.get(localeIndex).description;
					if (!TextUtils.isEmpty(localeDescription)) {
						descriptionText = localeDescription;
					}
				}
			}
		}
		description.setText(descriptionText);
		Premium enableForceEnable = getPremiumConfig();
		boolean enableForceDescriptionEnable = false;
		if (enableForceEnable != null) {
			enableForceDescriptionEnable = enableForceEnable.isEnableForcePremium;
		}
		// Same force flag as the title, but with DescriptionClickListener and code 3.
		if (enableForceDescriptionEnable) {
			description.setOnClickListener(new DescriptionClickListener(this, 3));
		}

		LinearLayout itemDownloadHolder = view.findViewById(R.id.itemDownloadHolder);
		Premium itemDownloadShow = getPremiumConfig();
		// The download row defaults to visible and is hidden only when the config has a download
		// item whose isShow is false.
		boolean itemDownloadVisibility = true;
		if (itemDownloadShow != null) {
			if (itemDownloadShow.listItems != null) {
				if (itemDownloadShow.listItems.download != null) {
					itemDownloadVisibility = itemDownloadShow.listItems.download.isShow;
				}
			}
		}
		itemDownloadHolder.setVisibility(itemDownloadVisibility ? View.VISIBLE : View.GONE);
		TextView itemDownload = view.findViewById(R.id.itemDownload);
		Premium itemDownloadConfig = getPremiumConfig();
		// Same three-level text precedence as the title, using the locale's listItemDownloadTitle.
		String itemDownloadText = getString(R.string.dialog_premium_item_download);
		if (itemDownloadConfig != null) {
			if (itemDownloadConfig.listItems != null) {
				if (itemDownloadConfig.listItems.download != null) {
					if (!TextUtils.isEmpty(itemDownloadConfig.listItems.download.title)) {
						itemDownloadText = itemDownloadConfig.listItems.download.title;
					}
				}
			}
			int localeIndex = getCurrentLocaleIndex();
			if (localeIndex > -1) {
				if (itemDownloadConfig.locales != null && !itemDownloadConfig.locales.isEmpty()) {
					String localeItemDownload = itemDownloadConfig.locales.get(localeIndex).listItemDownloadTitle;
					if (!TextUtils.isEmpty(localeItemDownload)) {
						itemDownloadText = localeItemDownload;
					}
				}
			}
		}
		itemDownload.setText(itemDownloadText);

		LinearLayout itemPlayHolder = view.findViewById(R.id.itemPlayHolder);
		Premium itemPlayShow = getPremiumConfig();
		// Play row visibility follows the same rule as the download row.
		boolean itemPlayVisibility = true;
		if (itemPlayShow != null) {
			if (itemPlayShow.listItems != null) {
				if (itemPlayShow.listItems.play != null) {
					itemPlayVisibility = itemPlayShow.listItems.play.isShow;
				}
			}
		}
		itemPlayHolder.setVisibility(itemPlayVisibility ? View.VISIBLE : View.GONE);
		TextView itemPlay = view.findViewById(R.id.itemPlay);
		Premium itemPlayConfig = getPremiumConfig();
		String itemPlayText = getString(R.string.dialog_premium_item_play);
		if (itemPlayConfig != null) {
			if (itemPlayConfig.listItems != null) {
				if (itemPlayConfig.listItems.play != null) {
					if (!TextUtils.isEmpty(itemPlayConfig.listItems.play.title)) {
						itemPlayText = itemPlayConfig.listItems.play.title;
					}
				}
			}
			int localeIndex = getCurrentLocaleIndex();
			if (localeIndex > -1) {
				if (itemPlayConfig.locales != null && !itemPlayConfig.locales.isEmpty()) {
					String localeListItemPlayText = itemPlayConfig.locales.get(localeIndex).listItemPlayTitle;
					if (!TextUtils.isEmpty(localeListItemPlayText)) {
						itemPlayText = localeListItemPlayText;
					}
				}
			}
		}
		itemPlay.setText(itemPlayText);

		LinearLayout itemSubscribeHolder = view.findViewById(R.id.itemSubscribeHolder);
		Premium itemSubscribeShow = getPremiumConfig();
		// Subscribe row visibility follows the same rule as the download row.
		boolean itemSubscribeVisibility = true;
		if (itemSubscribeShow != null) {
			if (itemSubscribeShow.listItems != null) {
				if (itemSubscribeShow.listItems.subscribe != null) {
					itemSubscribeVisibility = itemSubscribeShow.listItems.subscribe.isShow;
				}
			}
		}
		itemSubscribeHolder.setVisibility(itemSubscribeVisibility ? View.VISIBLE : View.GONE);
		TextView itemSubscribe = view.findViewById(R.id.itemSubscribe);
		Premium itemSubscribeConfig = getPremiumConfig();
		String itemSubscribeText = getString(R.string.dialog_premium_item_subscribe);
		if (itemSubscribeConfig != null) {
			if (itemSubscribeConfig.listItems != null) {
				if (itemSubscribeConfig.listItems.subscribe != null) {
					if (!TextUtils.isEmpty(itemSubscribeConfig.listItems.subscribe.title)) {
						itemSubscribeText = itemSubscribeConfig.listItems.subscribe.title;
					}
				}
			}
			int localeIndex = getCurrentLocaleIndex();
			if (localeIndex > -1) {
				if (itemSubscribeConfig.locales != null && !itemSubscribeConfig.locales.isEmpty()) {
					String localeListItemSubscribeText = itemSubscribeConfig.locales.get(localeIndex).listItemSubscribeTitle;
					if (!TextUtils.isEmpty(localeListItemSubscribeText)) {
						itemSubscribeText = localeListItemSubscribeText;
					}
				}
			}
		}
		itemSubscribe.setText(itemSubscribeText);

		LinearLayout btnReward = view.findViewById(R.id.btnReward);
		Premium buttonRewardShow = getPremiumConfig();
		boolean isButtonRewardShow = true;
		if (buttonRewardShow != null) {
			if (buttonRewardShow.buttons != null) {
				if (buttonRewardShow.buttons.reward != null) {
					isButtonRewardShow = buttonRewardShow.buttons.reward.isShow;
				}
			}
		}
		// Even when the config shows the reward button, the stream data can still hide it; a
		// hidden config button is never re-shown by stream data.
		if (isButtonRewardShow) {
			Bundle bundle = streamBundle;
			StreamData streamData;
			try {
				Gson gson = new Gson();
				// A null streamBundle throws here and a malformed JSON string throws in fromJson;
				// both land in the catch, leaving streamData null so the button keeps its config
				// visibility.
				String json = bundle.getString("stream_data");
				streamData = gson.fromJson(json, StreamData.class);
				if (streamData == null) {
					streamData = null;
				}
			} catch (Exception e) {
				streamData = null;
			}
			boolean hideRewardButton = false;
			if (streamData != null) {
				if (streamData.misc != null) {
					hideRewardButton = streamData.misc.hideRewardedButton;
				}
			}
			// With misc.hideRewardedButton true the button is hidden; a missing misc section
			// leaves it visible.
			isButtonRewardShow = !hideRewardButton;
		}
		btnReward.setVisibility(isButtonRewardShow ? View.VISIBLE : View.GONE);
		Premium buttonRewardColor = getPremiumConfig();
		String rewardBgColor = "#00b679";
		if (buttonRewardColor != null) {
			if (buttonRewardColor.buttons != null) {
				if (buttonRewardColor.buttons.reward != null) {
					if (!TextUtils.isEmpty(buttonRewardColor.buttons.reward.bgColor)) {
						// Only a 7-character "#RRGGBB" value is accepted, so "#1a2b3c" is used
						// while "#abc" (length 4) or "#80ff0000" (length 9) keep the default; a
						// string of the right shape with non-hex digits still reaches
						// Color.parseColor.
						if (buttonRewardColor.buttons.reward.bgColor.startsWith("#") && buttonRewardColor.buttons.reward.bgColor.length() == 7) {
							rewardBgColor = buttonRewardColor.buttons.reward.bgColor;
						}
					}
				}
			}
		}
		btnReward.setBackgroundColor(Color.parseColor(rewardBgColor));
		// The same click listener is attached whether or not the button is visible.
		btnReward.setOnClickListener(new MultiActionClickListener(this, 4));
		rewardText = view.findViewById(R.id.rewardTV);
		// The title comes from getRewardButtonTitle so the same text logic is reused when
		// updateRewardButton restores it after loading.
		rewardText.setText(getRewardButtonTitle());
		Premium buttonRewardTextColor = getPremiumConfig();
		String defaultColor = "#FFFFFF";
		if (buttonRewardTextColor != null) {
			if (buttonRewardTextColor.buttons != null) {
				if (buttonRewardTextColor.buttons.reward != null) {
					if (!TextUtils.isEmpty(buttonRewardTextColor.buttons.reward.textColor)) {
						// Text color uses the same "#" plus length-7 check as the background
						// color.
						if (buttonRewardTextColor.buttons.reward.textColor.startsWith("#") && buttonRewardTextColor.buttons.reward.textColor.length() == 7) {
							defaultColor = buttonRewardTextColor.buttons.reward.textColor;
						}
					}
				}
			}
		}
		rewardText.setTextColor(Color.parseColor(defaultColor));

		FrameLayout btnSubscribe = view.findViewById(R.id.btnSubscribe);
		Premium subscribeButtonShow = getPremiumConfig();
		// The subscribe button defaults to visible and is hidden only when the config's subscribe
		// button has isShow false; unlike the reward button, stream data never affects it.
		boolean showSubscribeButton = true;
		if (subscribeButtonShow != null) {
			if (subscribeButtonShow.buttons != null) {
				if (subscribeButtonShow.buttons.subscribe != null) {
					showSubscribeButton = subscribeButtonShow.buttons.subscribe.isShow;
				}
			}
		}
		btnSubscribe.setVisibility(showSubscribeButton ? View.VISIBLE : View.GONE);
		Premium subscribeBackground = getPremiumConfig();
		String subscribeBackgroundColor = "#ffa100";
		if (subscribeBackground != null) {
			if (subscribeBackground.buttons != null) {
				if (subscribeBackground.buttons.subscribe != null) {
					if (!TextUtils.isEmpty(subscribeBackground.buttons.subscribe.bgColor)) {
						// Same "#RRGGBB" shape check as the reward button colors.
						if (subscribeBackground.buttons.subscribe.bgColor.startsWith("#") && subscribeBackground.buttons.subscribe.bgColor.length() == 7) {
							subscribeBackgroundColor = subscribeBackground.buttons.subscribe.bgColor;
						}
					}
				}
			}
		}
		btnSubscribe.setBackgroundColor(Color.parseColor(subscribeBackgroundColor));
		TextView subscribeTV = view.findViewById(R.id.subscribeTV);
		Premium subscribeText = getPremiumConfig();
		String subscribeTextTitle = getString(R.string.subscribe);
		if (subscribeText != null) {
			if (subscribeText.buttons != null) {
				if (subscribeText.buttons.subscribe != null) {
					if (!TextUtils.isEmpty(subscribeText.buttons.subscribe.title)) {
						subscribeTextTitle = subscribeText.buttons.subscribe.title;
					}
				}
			}
			// The locale's buttonSubscribeTitle overrides the config title when non-empty.
			int localeIndex = getCurrentLocaleIndex();
			if (localeIndex > -1) {
				if (subscribeText.locales != null && !subscribeText.locales.isEmpty()) {
					String localeSubscribeText = subscribeText.locales.get(localeIndex).buttonSubscribeTitle;
					if (!TextUtils.isEmpty(localeSubscribeText)) {
						subscribeTextTitle = localeSubscribeText;
					}
				}
			}
		}
		subscribeTV.setText(subscribeTextTitle);
		Premium subscribeTextColor = getPremiumConfig();
		String subscribeTextColorValue = "#FFFFFF";
		if (subscribeTextColor != null) {
			if (subscribeTextColor.buttons != null) {
				if (subscribeTextColor.buttons.subscribe != null) {
					if (!TextUtils.isEmpty(subscribeTextColor.buttons.subscribe.textColor)) {
						if (subscribeTextColor.buttons.subscribe.textColor.startsWith("#") && subscribeTextColor.buttons.subscribe.textColor.length() == 7) {
							subscribeTextColorValue = subscribeTextColor.buttons.subscribe.textColor;
						}
					}
				}
			}
		}
		subscribeTV.setTextColor(Color.parseColor(subscribeTextColorValue));

		return view;
	}

	@Override
	public final void P() {
		// Both listeners are removed before the superclass call, pairing with the registration in
		// V.
		IronSource.removeRewardedVideoListener();
		AppPreferences.unregisterPreferenceListener(e0(), rewardCallback);
		super.P();
	}

	@Override
	public final void V() {
		// Registering here and unregistering in P means rewardCallback only receives preference
		// changes between those two calls.
		F = true;
		AppPreferences.registerPreferenceListener(e0(), rewardCallback);
	}

	@Override
	public final void W(Bundle outState) {
		super.W(outState);
		// Stored under the same key that M reads back, so the stream bundle survives recreation.
		outState.putBundle("key_bundle", streamBundle);
	}

	/**
	 * A single instance is needed so that the object unregistered in P is the same one registered
	 * in V; it is created with the fragment, before M runs.
	 */
	public final EntryPrefListener rewardCallback = new EntryPrefListener(this, 4);

	// Grants premium when the ad error is not one of the configured forbidden codes and the network is up.
	public static void handleFacebookError(RewardedAdFragment context, int code) {
		// Config lists hold strings, so the int code is compared in text form; code 1001 is
		// checked as "1001".
		String errorCode = String.valueOf(code);
		Premium premium = context.getPremiumConfig();
		List<String> forbiddenErrorCodesFacebook = null;
		if (premium != null) {
			if (premium.forbiddenErrorCodesFacebook != null) {
				if (!premium.forbiddenErrorCodesFacebook.isEmpty()) {
					forbiddenErrorCodesFacebook = premium.forbiddenErrorCodesFacebook;
				}
			}
		}
		// A missing or empty forbidden list leaves forbiddenErrorCodesFacebook null, so no premium
		// is granted at all in that case.
		if (forbiddenErrorCodesFacebook != null) {
			if (!TextUtils.isEmpty(errorCode)) {
				// With a list of ["1001", "1002"], code 1001 grants nothing while code 2000 grants
				// premium if the network check passes.
				if (!forbiddenErrorCodesFacebook.contains(errorCode)) {
					if (HttpClientHelper.isNetworkAvailable(context.e0())) {
						AppPreferences.setHasPremium(context.e0(), true);
					}
				}
			}
		}
	}

	/**
	 * Same rules as handleFacebookError, using the IronSource forbidden list: nothing happens
	 * without a non-empty list, a listed code grants nothing, and any other code grants premium
	 * only when the network is available.
	 */
	public static void handleIronSourceError(RewardedAdFragment context, int code) {
		String errorCode = String.valueOf(code);
		Premium premium = context.getPremiumConfig();
		List<String> forbiddenErrorCodesIronSource = null;
		if (premium != null) {
			if (premium.forbiddenErrorCodesIronSource != null) {
				if (!premium.forbiddenErrorCodesIronSource.isEmpty()) {
					forbiddenErrorCodesIronSource = premium.forbiddenErrorCodesIronSource;
				}
			}
		}
		if (forbiddenErrorCodesIronSource != null) {
			if (!TextUtils.isEmpty(errorCode)) {
				if (!forbiddenErrorCodesIronSource.contains(errorCode)) {
					if (HttpClientHelper.isNetworkAvailable(context.e0())) {
						AppPreferences.setHasPremium(context.e0(), true);
					}
				}
			}
		}
	}

	/**
	 * Same rules as handleFacebookError, using the AdMob forbidden list.
	 */
	public static void handleAdMobError(RewardedAdFragment context, int code) {
		String errorCode = String.valueOf(code);
		Premium premium = context.getPremiumConfig();
		List<String> forbiddenErrorCodesAdMob = null;
		if (premium != null) {
			if (premium.forbiddenErrorCodesAdMob != null) {
				if (!premium.forbiddenErrorCodesAdMob.isEmpty()) {
					forbiddenErrorCodesAdMob = premium.forbiddenErrorCodesAdMob;
				}
			}
		}
		if (forbiddenErrorCodesAdMob != null) {
			if (!TextUtils.isEmpty(errorCode)) {
				if (!forbiddenErrorCodesAdMob.contains(errorCode)) {
					if (HttpClientHelper.isNetworkAvailable(context.e0())) {
						AppPreferences.setHasPremium(context.e0(), true);
					}
				}
			}
		}
	}

	/**
	 * Precedence is resource string, then the config's reward title, then the matched locale's
	 * buttonRewardTitle, each applied only when non-empty.
	 */
	public final String getRewardButtonTitle() {
		String buttonRewardTextResult = getString(R.string.dialog_premium_button_watch_ad);
		Premium premium = getPremiumConfig();
		if (premium != null) {
			if (premium.buttons != null && premium.buttons.reward != null) {
				if (!TextUtils.isEmpty(premium.buttons.reward.title)) {
					buttonRewardTextResult = premium.buttons.reward.title;
				}
			}
			int localeIndex = getCurrentLocaleIndex();
			if (localeIndex > -1) {
				if (premium.locales != null && !premium.locales.isEmpty()) {
					String localeButtonRewardText = premium.locales.get(localeIndex).buttonRewardTitle;
					if (!TextUtils.isEmpty(localeButtonRewardText)) {
						buttonRewardTextResult = localeButtonRewardText;
					}
				}
			}
		}
		return buttonRewardTextResult;
	}

	/**
	 * Switches the reward button text between the loading message and the normal title according
	 * to adLoading, recording the chosen state in isLoadingReward.
	 */
	public final void updateRewardButton() {
		if (adLoading) {
			isLoadingReward = true;
			if (rewardText != null) {
				rewardText.setText(R.string.text_loading_ad);
			}
		} else {
			isLoadingReward = false;
			if (rewardText != null) {
				rewardText.setText(getRewardButtonTitle());
			}
		}
	}

	/**
	 * Returns null, not an empty list, when there is no config or no locales, which
	 * getCurrentLocaleIndex treats as no match.
	 */
	public final ArrayList getLocaleIds() {
		ArrayList localeIds = null;
		Premium premium = getPremiumConfig();
		if (premium != null) {
			if (premium.locales != null && !premium.locales.isEmpty()) {
				localeIds = new ArrayList();
				for (Locale locale : premium.locales) {
					if (!TextUtils.isEmpty(locale.id)) {
						// Ids that are empty or a single character are skipped rather than added.
						if (locale.id.length() > 1) {
							// Lowercasing with Locale.US keeps case mapping independent of the
							// device's own locale.
							localeIds.add(locale.id.toLowerCase(java.util.Locale.US));
						}
					}
				}
			}
		}
		return localeIds;
	}

	// Index of the first configured locale id that starts with the device language, or -1.
	public final int getCurrentLocaleIndex() {
		int index = -1;
		// Any exception during lookup, including from AppUtils.getLanguage, is swallowed and
		// yields -1.
		try {
			ArrayList localeIds = getLocaleIds();
			if (localeIds != null && !localeIds.isEmpty()) {
				String language = AppUtils.getLanguage().toLowerCase(java.util.Locale.US);
				for (int i = 0; i < localeIds.size(); i++) {
					String cachedLocale = (String) localeIds.get(i);
					if (!TextUtils.isEmpty(cachedLocale)) {
						// A prefix match lets language "pt" match "pt-br"; with ids ["pt-pt",
						// "pt-br"] the loop stops at index 0 because the first match wins.
						if (cachedLocale.startsWith(language)) {
							index = i;
							break;
						}
					}
				}
			}
		} catch (Exception ignore) { }
		return index;
	}

	/**
	 * Each call re-reads the remote config and parses it anew, so onCreateView's many calls each
	 * see the value current at that moment; there is no caching.
	 */
	public final Premium getPremiumConfig() {
		try {
			Gson gson = new Gson();
			String json = RemoteConfig.getInstance().getString("app_premium_dialog_json");
			// Missing or malformed JSON either throws into the catch or makes Gson return null,
			// and both cases end in a null result that every caller checks before use.
			Premium premium = gson.fromJson(json, Premium.class);
			if (premium != null) {
				return premium;
			}
		} catch (Exception ignore) { }
		return null;
	}
}
