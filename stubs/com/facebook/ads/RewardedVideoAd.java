// Stand-in for com.facebook.ads.RewardedVideoAd (Meta Audience Network SDK). A load answers no
// fill, so the ad never becomes loaded, show does nothing and no reward is given (see FullScreenAd).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        load(config);
    }

    public static class RewardedVideoLoadAdConfig extends LoadConfig {
        RewardedVideoLoadAdConfig(AdListener listener) {
            super(listener);
        }
    }

    public static class RewardedVideoAdLoadConfigBuilder {
        private AdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(S2SRewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        /** build(), under the name the app calls it by. */
        public RewardedVideoLoadAdConfig build_2() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }
}
