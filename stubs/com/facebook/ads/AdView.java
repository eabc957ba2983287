// Stand-in for com.facebook.ads.AdView (Meta Audience Network SDK): an empty banner view.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /** Answers no fill through the listener of the config. */
    public void loadAd(AdViewLoadConfig config) {
        // The SDK requests an ad at this point, while this stub sends nothing.
        NoFill.post(this, config.listener);
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
