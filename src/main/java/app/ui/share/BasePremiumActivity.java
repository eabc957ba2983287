/*
 * Fragment base that decides whether opening content must go through a premium dialog, and starts
 * the next screen when it need not. Each navigation call records whether an interstitial was just
 * shown, then asks isPremiumRequired and either starts the intent or shows a PremiumDialogFragment
 * built from the same arguments. isPremiumRequired reads the app_premium_dialog_json value through
 * getPremiumConfig and the stream_data JSON from the arguments through parseStreamData. A missing
 * or unparsable config makes each of its checks pass. The overrides M, O and V read the is_go_home
 * flag, reset the premium flag, and register and unregister resumeCallback with AppPreferences.
 */
package app.ui.share;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.valtatec.app.model.premium.Premium;
import com.valtatec.app.model.streaming.StreamData;

import app.ads.PrefsChangeListener;

import ads.AppPreferences;

import ads.RemoteConfig;

import app.ads.rewarded.PremiumDialogFragment;

public abstract class BasePremiumActivity extends Fragment {

    public static final int NO_FLAGS = 0;
    /**
     * Each navigation call reads this flag and then resets it to false, so a true value affects
     * only the next navigation.
     */
    public boolean interstitialShown;
    public boolean goHome = false;

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        Intent intent = c0().getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Read only when the intent carries extras; otherwise goHome keeps its default of
                // false.
                goHome = intent.getBooleanExtra("is_go_home", false);
            }
        }
        // The premium flag in AppPreferences is reset to false here and again in O.
        AppPreferences.setHasPremium(e0(), false);
    }

    @Override
    public void O() {
        // resumeCallback is unregistered here and registered in V, so the listener stays attached
        // from a V call until the next O.
        AppPreferences.unregisterPreferenceListener(e0(), resumeCallback);
        F = true;
        AppPreferences.setHasPremium(e0(), false);
    }

    @Override
    public void V() {
        F = true;
        AppPreferences.registerPreferenceListener(e0(), resumeCallback);
    }

    /**
     * The same instance is passed to both the register and the unregister call.
     */
    public final PrefsChangeListener resumeCallback = new PrefsChangeListener(BasePremiumActivity.this, 1);

    private static StreamData parseStreamData(Bundle extras) {
        try {
            Gson gson = new Gson();
            // Any exception, including one from a null extras Bundle, gives null; a missing
            // stream_data key also gives null, because Gson returns null for a null string.
            return gson.fromJson(extras.getString("stream_data"), StreamData.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    // Starts the target activity, or shows the premium dialog when premium access is required
    public final void startClassWithAds(final Intent intent,
                                        final Class<?> tClass,
                                        final Bundle args) {
        final boolean isJustShown = RemoteConfig.checkInterstitialJustShown();
        // True only when RemoteConfig reports an interstitial just shown and interstitialShown is
        // also set; for example, just shown with the flag false gives false.
        final boolean isInterstitialLoaded = isJustShown && interstitialShown;
        intent.putExtra("is_interstitial_loaded", isInterstitialLoaded);
        interstitialShown = false;
        if (isPremiumRequired(args)) {
            final boolean canAccessPremium = AppPreferences.hasPremiumAccess(e0());
            if (canAccessPremium) {
                intent.setClass(e0(), tClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                c0().startActivity(intent);
            } else {
                final PremiumDialogFragment premiumFragment = PremiumDialogFragment.newInstance(args);
                // Without premium access no activity is started; the dialog is built from the same
                // args instead.
                premiumFragment.t0(u(), premiumFragment.y);
            }
        } else {
            intent.setClass(e0(), tClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            c0().startActivity(intent);
        }
    }

    public final void startIntentWithAds(final FragmentActivity activity,
                                         final Intent intent,
                                         final Bundle args) {
        final boolean isJustShown = RemoteConfig.checkInterstitialJustShown();
        final boolean isInterstitialLoaded = isJustShown && interstitialShown;
        intent.putExtra("is_interstitial_loaded", isInterstitialLoaded);
        interstitialShown = false;
        if (isPremiumRequired(args)) {
            final boolean canAccessPremium = AppPreferences.hasPremiumAccess(activity);
            if (canAccessPremium) {
                activity.startActivity(intent);
                // Unlike startClassWithAds, the intent keeps its own target, the stay animation is
                // used both for entering and for leaving, and the calling activity is finished.
                activity.overridePendingTransition(com.valtatec.app.R.anim.stay, com.valtatec.app.R.anim.stay);
                activity.finish();
            } else {
                final PremiumDialogFragment premiumFragment = PremiumDialogFragment.newInstance(args);
                premiumFragment.t0(u(), premiumFragment.y);
            }
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(com.valtatec.app.R.anim.stay, com.valtatec.app.R.anim.stay);
            activity.finish();
        }
    }

    // Premium Access
    public final Premium getPremiumConfig() {
        try {
            // Re-read and reparsed on every call, so isPremiumRequired does this up to three
            // times; any exception yields null.
            final String defVal = ub.d_2.d().f("app_premium_dialog_json");
            return new Gson().fromJson(defVal, Premium.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Check all conditions. If all are passing then should show premium dialog!
     * Otherwise, should not show.
     * If function returns 'TRUE' then you should show Premium Dialog before proceeding to content!
     * If function returns 'FALSE' then you should not show Premium Dialog.
     *
     * @param extras Stream Data
     * @return TRUE / FALSE
     */
    public final boolean isPremiumRequired(Bundle extras) {
        final Premium premiumConfig = getPremiumConfig();
        // First Condition
        final boolean firstCheck = premiumConfig == null || premiumConfig.isEnable;
        // A null config counts as enabled, and the later checks also treat null as passing, so an
        // unreadable config makes this method return true.
        if (!firstCheck) {
            return false;
        }

        // Second Condition
        final StreamData streamData = parseStreamData(extras);
        boolean secondCheck = streamData != null && streamData.misc != null && streamData.misc.premium;
        if (!secondCheck) {
            final Premium premium = getPremiumConfig();
            // Modules match case-insensitively; for example, a stream with module "mic" and
            // misc.premium false still passes when isGlobalPremiumMic is true.
            secondCheck = premium == null || premium.isGlobalPremium
                    || (streamData != null && "MUV".equalsIgnoreCase(streamData.module)
                    && premium.isGlobalPremiumMuv)
                    || (streamData != null && "MUB".equalsIgnoreCase(streamData.module)
                    && premium.isGlobalPremiumMub)
                    || (streamData != null && "MIC".equalsIgnoreCase(streamData.module)
                    && premium.isGlobalPremiumMic)
                    || (streamData != null && "MAV".equalsIgnoreCase(streamData.module)
                    && premium.isGlobalPremiumMav);
        }
        if (!secondCheck) {
            return false;
        }

        // Third Condition
        final Premium premium = getPremiumConfig();
        // && binds tighter than ||, so the last operand is (reward null or shown) AND (stream does
        // not hide the rewarded button); for example, subscribe hidden, reward shown and
        // hideRewardedButton true give false.
        boolean thirdCheck = premium == null
                || premium.buttons == null
                || premium.buttons.subscribe == null
                || premium.buttons.subscribe.isShow
                ||
                (premium.buttons.reward == null || premium.buttons.reward.isShow)
                        && (streamData == null || streamData.misc == null || !streamData.misc.hideRewardedButton);
        return thirdCheck;
    }

}
