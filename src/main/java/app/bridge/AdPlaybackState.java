/*
 * Immutable ad schedule of one piece of content, made of AdGroup entries. Each AdGroup holds
 * parallel arrays of ad states, uris and durations. Both classes expose string bundle keys and a
 * ProviderCallback CREATOR, so they can be rebuilt from a Bundle through the Provider interface.
 */
package app.bridge;

import android.net.Uri;

/** The ad groups of a piece of content (media3 AdPlaybackState). */
public final class AdPlaybackState implements Provider {
    public static final String FIELD_AD_GROUPS = "1";
    public static final String FIELD_AD_RESUME_POSITION_US = "2";
    public static final String FIELD_CONTENT_DURATION_US = "3";
    public static final String FIELD_REMOVED_AD_GROUP_COUNT = "4";
    /**
     * NONE has no ads id, no ad groups, resume position 0 and no removed groups. Its content
     * duration is the same long that LiveConfiguration.UNSET uses for its offsets.
     */
    public static final AdPlaybackState NONE =
            new AdPlaybackState(null, new AdGroup[0], 0L, -9223372036854775807L, 0);
    public static final Provider.ProviderCallback CREATOR = new DispatchAdapter(0);

    public final Object adsId;
    public final AdGroup[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    /**
     * The adGroups array is kept by reference, not copied, so changing its elements afterwards
     * changes this state too.
     */
    public AdPlaybackState(Object adsId, AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs,
            int removedAdGroupCount) {
        this.adsId = adsId;
        this.adGroups = adGroups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    /** One ad group: its ads' states, uris and durations. */
    public static final class AdGroup implements Provider {
        public static final String FIELD_TIME_US = "0";
        public static final String FIELD_COUNT = "1";
        public static final String FIELD_URIS = "2";
        public static final String FIELD_STATES = "3";
        public static final String FIELD_DURATIONS_US = "4";
        public static final String FIELD_CONTENT_RESUME_OFFSET_US = "5";
        public static final String FIELD_IS_SERVER_SIDE_INSERTED = "6";
        public static final String FIELD_ORIGINAL_COUNT = "7";
        public static final Provider.ProviderCallback CREATOR = new ProxyDispatcher(0);

        public final long timeUs;
        public final int count;
        public final int originalCount;
        public final int[] states;
        public final Uri[] uris;
        public final long[] durationsUs;
        public final long contentResumeOffsetUs;
        public final boolean isServerSideInserted;

        /**
         * The default group sits at time 0 with count and originalCount -1, empty arrays, no
         * resume offset, and is not server-side inserted.
         */
        public AdGroup() {
            this(0L, -1, -1, new int[0], new Uri[0], new long[0], 0L, false);
        }

        /**
         * All three arrays are stored as passed, with no check that their lengths agree with
         * count.
         */
        public AdGroup(long timeUs, int count, int originalCount, int[] states, Uri[] uris, long[] durationsUs,
                long contentResumeOffsetUs, boolean isServerSideInserted) {
            this.timeUs = timeUs;
            this.count = count;
            this.originalCount = originalCount;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
            this.contentResumeOffsetUs = contentResumeOffsetUs;
            this.isServerSideInserted = isServerSideInserted;
        }
    }
}
