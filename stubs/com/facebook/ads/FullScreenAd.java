// Stand-in helper for the Meta Audience Network SDK: what its full-screen ads share. A load answers
// no fill, so the ad never becomes loaded, show does nothing and no reward is given.
package com.facebook.ads;

abstract class FullScreenAd implements Ad {
    void load(LoadConfig config) {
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

    /** A built load config: the listener the load answers. */
    static class LoadConfig {
        final AdListener listener;

        LoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
