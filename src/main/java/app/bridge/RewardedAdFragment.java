/*
 * Groups the bundle-backed parts of a media item (ad tag, DRM scheme and license, subtitles, live
 * offsets and load location) together with cached-request settings. The small Provider classes
 * rebuild themselves from a Bundle through lambda CREATORs keyed by short numeric strings.
 * LiveConfiguration and LocalConfiguration expose their keys but no creator. SettingsConfig copies
 * values out of a mutable SettingsConfigBuilder, and ParsedConfig wraps such a config. The outer
 * class is never instantiated.
 */
package app.bridge;

import android.net.Uri;

import com.google.common.collect.h0_2;

/** The parts of a media item that are kept in bundles (media3 MediaItem), and the ad settings. */
public final class RewardedAdFragment {
    private RewardedAdFragment() {
    }

    /** The ads of an item: the ad tag uri. */
    public static final class AdsConfiguration implements Provider {
        private static final String FIELD_AD_TAG_URI = "0";
        /**
         * A bundle without the key yields a null adTagUri, since Bundle.getParcelable returns null
         * for a missing mapping.
         */
        public static final Provider.ProviderCallback CREATOR =
                bundle -> new AdsConfiguration((Uri) bundle.getParcelable(FIELD_AD_TAG_URI));

        public final Uri adTagUri;

        public AdsConfiguration(Uri adTagUri) {
            this.adTagUri = adTagUri;
        }
    }

    /** The DRM of an item: its scheme and license server. */
    public static final class DrmConfiguration implements Provider {
        private static final String FIELD_SCHEME = "0";
        private static final String FIELD_LICENSE_URI = "1";
        /**
         * A missing key leaves scheme or licenseUri null, because getString and getParcelable both
         * return null when nothing is stored.
         */
        public static final Provider.ProviderCallback CREATOR = bundle -> new DrmConfiguration(
                bundle.getString(FIELD_SCHEME), (Uri) bundle.getParcelable(FIELD_LICENSE_URI));

        public final String scheme;
        public final Uri licenseUri;

        public DrmConfiguration(String scheme, Uri licenseUri) {
            this.scheme = scheme;
            this.licenseUri = licenseUri;
        }
    }

    /** A side-loaded subtitle track of an item. */
    public static final class SubtitleConfiguration implements Provider {
        private static final String FIELD_URI = "0";
        private static final String FIELD_MIME_TYPE = "1";
        private static final String FIELD_LANGUAGE = "2";
        /**
         * Reads uri, MIME type and language under keys "0", "1" and "2". Any missing key gives
         * null for that field.
         */
        public static final Provider.ProviderCallback CREATOR = bundle -> new SubtitleConfiguration(
                (Uri) bundle.getParcelable(FIELD_URI), bundle.getString(FIELD_MIME_TYPE),
                bundle.getString(FIELD_LANGUAGE));

        public final Uri uri;
        public final String mimeType;
        public final String language;

        public SubtitleConfiguration(Uri uri, String mimeType, String language) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.language = language;
        }
    }

    /** How far behind the live edge a live item plays, and how fast it may catch up. */
    public static final class LiveConfiguration implements Provider {
        public static final String FIELD_TARGET_OFFSET_MS = "0";
        public static final String FIELD_MIN_OFFSET_MS = "1";
        public static final String FIELD_MAX_OFFSET_MS = "2";
        public static final String FIELD_MIN_PLAYBACK_SPEED = "3";
        public static final String FIELD_MAX_PLAYBACK_SPEED = "4";
        /**
         * UNSET puts the same long into all three offsets (the value AdPlaybackState.NONE uses for
         * content duration) and -Float.MAX_VALUE into both speeds.
         */
        public static final LiveConfiguration UNSET = new LiveConfiguration(
                -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);

        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        /**
         * Values are stored as given, with no check on the order of the three offsets or of the
         * two speeds.
         */
        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed,
                float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }

    /** Where an item is loaded from. */
    public static final class LocalConfiguration implements Provider {
        public static final String FIELD_URI = "0";
        public static final String FIELD_MIME_TYPE = "1";
        public static final String FIELD_DRM_CONFIGURATION = "2";
        public static final String FIELD_ADS_CONFIGURATION = "3";
        public static final String FIELD_STREAM_KEYS = "4";
        public static final String FIELD_CUSTOM_CACHE_KEY = "5";
        public static final String FIELD_SUBTITLE_CONFIGURATION = "6";

        public final Uri uri;
        public final String mimeType;
        public final DrmConfiguration drmConfiguration;
        public final AdsConfiguration adsConfiguration;
        public final h0_2 streamKeys;
        public final String customCacheKey;
        public final h0_2 subtitleConfigurations;
        /**
         * tag is the only field here without a FIELD_ constant of its own.
         */
        public final Object tag;

        /**
         * Stream keys, subtitle list and the DRM and ads configurations are kept by reference as
         * passed.
         */
        public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drmConfiguration,
                AdsConfiguration adsConfiguration, h0_2 streamKeys, String customCacheKey,
                h0_2 subtitleConfigurations, Object tag) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.drmConfiguration = drmConfiguration;
            this.adsConfiguration = adsConfiguration;
            this.streamKeys = streamKeys;
            this.customCacheKey = customCacheKey;
            this.subtitleConfigurations = subtitleConfigurations;
            this.tag = tag;
        }
    }

    /** Settings of a cached request: timeout, maximum age, and switches. */
    public static final class SettingsConfig {
        public static final String TIMEOUT_KEY = "timeout";
        public static final String MAX_AGE_KEY = "max_age";
        public static final String ENABLED_KEY = "enabled";
        public static final String VERBOSE_KEY = "verbose";
        public static final String CACHE_KEY = "cache";
        /**
         * DEFAULTS comes from an untouched builder: timeout 0, maxAgeMillis Long.MIN_VALUE,
         * enabled and cache on, verbose off.
         */
        public static final SettingsConfig DEFAULTS = new SettingsConfig(new SettingsConfigBuilder());

        public final long timeoutMillis;
        public final long maxAgeMillis;
        public final boolean enabled;
        public final boolean verbose;
        public final boolean cacheEnabled;

        /**
         * Every field is a primitive copied out of the builder, so changing the builder later
         * leaves this config unchanged.
         */
        public SettingsConfig(SettingsConfigBuilder builder) {
            this.timeoutMillis = builder.timeoutMillis;
            this.maxAgeMillis = builder.maxAgeMillis;
            this.enabled = builder.enabled;
            this.verbose = builder.verbose;
            this.cacheEnabled = builder.cacheEnabled;
        }

        /** Collects the settings. */
        public static final class SettingsConfigBuilder {
            public long timeoutMillis;
            public long maxAgeMillis = Long.MIN_VALUE;
            public boolean enabled = true;
            public boolean verbose;
            public boolean cacheEnabled = true;
        }
    }

    /** Settings read back from a bundle (bundle type 1). */
    public static final class ParsedConfig implements BundleConvertible {
        public final SettingsConfig settings;

        /**
         * The SettingsConfig is built at once from the builder's current values, so the builder
         * may be reused afterwards without affecting this object.
         */
        public ParsedConfig(SettingsConfig.SettingsConfigBuilder builder) {
            this.settings = new SettingsConfig(builder);
        }
    }
}
