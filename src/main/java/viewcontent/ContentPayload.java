/*
 * Carries content offered to a view: the clip, its source, an optional link and extras, and, when
 * built for the framework, the matching ContentInfo. Builder collects the optional parts.
 * Api31Builder also builds a ContentInfo from them, while LegacyBuilder leaves info null.
 * ViewContentHelper uses that null to decide whether the framework can receive the payload.
 */
package viewcontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Content offered to a view: a clip, its source and optional link and extras (ContentInfoCompat).
 * From Android 12 on it wraps the framework's ContentInfo.
 */
public final class ContentPayload {
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;
    /**
     * Package-private, and null for legacy payloads. When set, it holds the same clip, source,
     * link and extras as the public fields.
     */
    final ContentInfo info;

    ContentPayload(ClipData clip, int source, Uri linkUri, Bundle extras, ContentInfo info) {
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
        this.info = info;
    }

    /**
     * Copies every part out of the framework object and keeps the object itself, so a payload made
     * here can be handed back to the framework unchanged.
     */
    static ContentPayload of(ContentInfo info) {
        return new ContentPayload(info.getClip(), info.getSource(), info.getLinkUri(), info.getExtras(), info);
    }

    public abstract static class Builder {
        final ClipData clip;
        final int source;
        Uri linkUri;
        Bundle extras;

        Builder(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        public Builder setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public abstract ContentPayload build();
    }

    /** Builds on the framework's ContentInfo (Android 12 and later). */
    public static final class Api31Builder extends Builder {
        public Api31Builder(ClipData clip, int source) {
            super(clip, source);
        }

        @Override
        public ContentPayload build() {
            // The link and extras are passed as they stand and are still null if their setters
            // were never called.
            ContentInfo info = new ContentInfo.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
            return new ContentPayload(clip, source, linkUri, extras, info);
        }
    }

    /** Holds the parts only (before Android 12). */
    public static final class LegacyBuilder extends Builder {
        public LegacyBuilder(ClipData clip, int source) {
            super(clip, source);
        }

        @Override
        public ContentPayload build() {
            return new ContentPayload(clip, source, linkUri, extras, null);
        }
    }
}
