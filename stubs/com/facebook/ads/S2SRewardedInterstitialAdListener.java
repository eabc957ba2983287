// Stand-in for com.facebook.ads.S2SRewardedInterstitialAdListener (Meta Audience Network SDK).
package com.facebook.ads;

public interface S2SRewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();

    void onRewardServerSuccess();

    void onRewardServerFailed();
}
