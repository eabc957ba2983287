// Stand-in for com.facebook.ads.RewardedInterstitialAd (Meta Audience Network SDK). A load answers no
// fill, so the ad never becomes loaded, show does nothing and no reward is given (see FullScreenAd).
package com.facebook.ads;

import android.content.Context;

public class RewardedInterstitialAd extends FullScreenAd {
    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfigBuilder();
    }

    public void loadAd(RewardedInterstitialLoadAdConfig config) {
        load(config);
    }

    public static class RewardedInterstitialLoadAdConfig extends LoadConfig {
        RewardedInterstitialLoadAdConfig(AdListener listener) {
            super(listener);
        }
    }

    public static class RewardedInterstitialAdLoadConfigBuilder {
        private AdListener listener;

        public RewardedInterstitialAdLoadConfigBuilder withAdListener(S2SRewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedInterstitialAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        /** build(), under the name the app calls it by. */
        public RewardedInterstitialLoadAdConfig build_2() {
            return new RewardedInterstitialLoadAdConfig(listener);
        }
    }
}
