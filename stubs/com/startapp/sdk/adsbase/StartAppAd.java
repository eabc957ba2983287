// Stand-in for com.startapp.sdk.adsbase.StartAppAd (Start.io SDK). A load answers no fill, so the
// ad is never ready and showAd does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC, REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        return false;
    }

    /**
     * The listener is dropped in this stub, so onVideoCompleted is never called; Start.io calls it
     * when a rewarded video ends.
     */
    public void setVideoListener(VideoListener listener) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
