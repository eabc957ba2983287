// Stand-in for com.facebook.ads.S2SRewardedVideoAdListener (Meta Audience Network SDK).
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();

    void onRewardServerSuccess();

    void onRewardServerFailed();
}
