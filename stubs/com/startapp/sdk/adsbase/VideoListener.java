// Stand-in for com.startapp.sdk.adsbase.VideoListener (Start.io SDK).
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
