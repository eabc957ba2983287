// Stand-in for com.facebook.ads.RewardedInterstitialAd (Meta Audience Network SDK). A load answers no
// fill, so the ad never becomes loaded, show does nothing and no reward is given.
package com.facebook.ads;

import android.content.Context;

public class RewardedInterstitialAd implements Ad {
    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfigBuilder();
    }

    public void loadAd(RewardedInterstitialLoadAdConfig config) {
        NoFill.post(this, config.listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }

    public static class RewardedInterstitialLoadAdConfig {
        final AdListener listener;

        RewardedInterstitialLoadAdConfig(AdListener listener) {
            this.listener = listener;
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
