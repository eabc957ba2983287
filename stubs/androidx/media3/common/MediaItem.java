// Stand-in for androidx.media3.common.MediaItem (Media3 1.1).
package androidx.media3.common;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.UUID;

public final class MediaItem {
    public static final String DEFAULT_MEDIA_ID = "";

    public final String mediaId;
    public final LocalConfiguration localConfiguration;

    MediaItem(String mediaId, LocalConfiguration localConfiguration) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
    }

    public static final class Builder {
        public String mediaId;
        public Uri uri;
        public String mimeType;
        public Object tag;
        public DrmConfiguration.Builder drmConfiguration = new DrmConfiguration.Builder();
        public List<SubtitleConfiguration> subtitleConfigurations = ImmutableList.of();

        public Builder setSubtitleConfigurations(List<SubtitleConfiguration> subtitleConfigurations) {
            this.subtitleConfigurations = ImmutableList.copyOf(subtitleConfigurations);
            return this;
        }

        public MediaItem build() {
            // build never checks that a DRM license uri comes with a scheme, where the library
            // fails that check; here a license uri without a scheme is dropped silently along with
            // the rest of the DRM settings.
            LocalConfiguration local = null;
            if (uri != null) {
                DrmConfiguration drm = drmConfiguration.scheme != null
                        ? new DrmConfiguration(drmConfiguration) : null;
                local = new LocalConfiguration(uri, mimeType, drm, subtitleConfigurations, tag);
            }
            return new MediaItem(mediaId != null ? mediaId : DEFAULT_MEDIA_ID, local);
        }
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final DrmConfiguration drmConfiguration;
        public final List<SubtitleConfiguration> subtitleConfigurations;
        public final Object tag;

        LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drmConfiguration,
                List<SubtitleConfiguration> subtitleConfigurations, Object tag) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.drmConfiguration = drmConfiguration;
            this.subtitleConfigurations = subtitleConfigurations;
            this.tag = tag;
        }
    }

    public static final class DrmConfiguration {
        public final UUID scheme;
        public final Uri licenseUri;
        public final ImmutableMap<String, String> licenseRequestHeaders;

        public DrmConfiguration(Builder builder) {
            this.scheme = builder.scheme;
            this.licenseUri = builder.licenseUri;
            this.licenseRequestHeaders = builder.licenseRequestHeaders;
        }

        public static final class Builder {
            public UUID scheme;
            public Uri licenseUri;
            public ImmutableMap<String, String> licenseRequestHeaders = ImmutableMap.of();

            Builder() {
            }

            public Builder(UUID scheme) {
                this.scheme = scheme;
            }

            public Builder(DrmConfiguration configuration) {
                this.scheme = configuration.scheme;
                this.licenseUri = configuration.licenseUri;
                this.licenseRequestHeaders = configuration.licenseRequestHeaders;
            }
        }
    }

    public static final class SubtitleConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String language;

        public SubtitleConfiguration(Builder builder) {
            this.uri = builder.uri;
            this.mimeType = builder.mimeType;
            this.language = builder.language;
        }

        public static final class Builder {
            public final Uri uri;
            public String mimeType;
            public String language;

            public Builder(Uri uri) {
                this.uri = uri;
            }
        }
    }
}
