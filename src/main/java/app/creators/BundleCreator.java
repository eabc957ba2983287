/*
 * Rebuilds objects from bundles through Provider.ProviderCallback, branching on the kind fixed at
 * construction. Kind 2 reads three integer indices under StreamKey's keys and makes a StreamKey.
 * Every other kind hands the bundle to a BundleWrapper.
 */
package app.creators;

import android.os.Bundle;

import app.bridge.Provider;
import app.session.BundleWrapper;

/**
 * Rebuilds objects from their bundles. kind 2 rebuilds a stream key; any other kind wraps the
 * bundle unchanged.
 */
public final class BundleCreator implements Provider.ProviderCallback {
    public final int kind;

    public BundleCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Provider fromBundle(Bundle bundle) {
        if (kind == 2) {
            // Missing keys read as 0, so a bundle with none of them gives StreamKey(0, 0, 0).
            return new StreamKey(bundle.getInt(StreamKey.FIELD_PERIOD_INDEX, 0),
                    bundle.getInt(StreamKey.FIELD_GROUP_INDEX, 0),
                    bundle.getInt(StreamKey.FIELD_STREAM_INDEX, 0));
        }
        return new BundleWrapper(bundle);
    }

    /** Picks one stream of a period's track group (media3 StreamKey). */
    public static final class StreamKey implements Provider {
        /**
         * These are the keys fromBundle reads for each index; writing under other keys leaves that
         * index at 0.
         */
        public static final String FIELD_PERIOD_INDEX = "0";
        public static final String FIELD_GROUP_INDEX = "1";
        public static final String FIELD_STREAM_INDEX = "2";

        public final int periodIndex;
        public final int groupIndex;
        public final int streamIndex;

        public StreamKey(int periodIndex, int groupIndex, int streamIndex) {
            this.periodIndex = periodIndex;
            this.groupIndex = groupIndex;
            this.streamIndex = streamIndex;
        }
    }
}
