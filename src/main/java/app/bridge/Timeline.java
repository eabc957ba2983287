/*
 * Models a playlist timeline as windows and periods, with RemotableTimeline as the one concrete
 * form, built from two h0_2 lists and an array of shuffled window indices. Lookups take a Period
 * from the caller, fill it and return it, so one instance can be reused across many calls.
 * fromBundles turns bundles into the h0_2 that RemotableTimeline stores, making one object per
 * bundle through the given callback, in list order.
 */
package app.bridge;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.h0_2;

import java.util.List;

/** The windows and periods of a playlist (media3 Timeline); EMPTY has none. */
public abstract class Timeline implements Provider {
    public static final String FIELD_WINDOWS = "0";
    public static final String FIELD_PERIODS = "1";
    public static final String FIELD_SHUFFLED_WINDOW_INDICES = "2";
    /**
     * One shared instance, with a zero-length shuffle array.
     */
    public static final Timeline EMPTY = new RemotableTimeline(h0_2.e, h0_2.e, new int[0]);

    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    public abstract Period getPeriod(int periodIndex, Period period);

    /**
     * Empty means no windows; the period count plays no part.
     */
    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** Fills period with the period of uid (or the first period when no uid matches). */
    public Period getPeriodByUid(Object uid, Period period) {
        // Each candidate is loaded into the caller's period before its uid is compared, so the
        // period always holds the last one checked. getPeriodCount is read again on every pass. A
        // null uid never matches.
        for (int i = 0; i < getPeriodCount(); i++) {
            getPeriod(i, period);
            if (uid != null && uid.equals(period.uid)) {
                return period;
            }
        }
        // With no match and at least one period, period 0 is loaded again and returned: for three
        // periods and an unknown uid the result is period 0. With no periods the caller's object
        // comes back untouched.
        return getPeriodCount() > 0 ? getPeriod(0, period) : period;
    }

    public static h0_2 fromBundles(Provider.ProviderCallback creator, List<Bundle> bundles) {
        ImmutableList.Builder<Object> builder = ImmutableList.builder();
        // A null list gives an empty result rather than an error.
        if (bundles != null) {
            for (Bundle bundle : bundles) {
                builder.add(creator.fromBundle(bundle));
            }
        }
        return new h0_2<>(builder.build());
    }

    /** A window of the timeline; only its bundle form is kept. */
    public static final class Window implements Provider {
        /**
         * The bundle is ignored, so every bundle yields a fresh Window with no state.
         */
        public static final Provider.ProviderCallback CREATOR = bundle -> new Window();
    }

    /** A period of the timeline (media3 Timeline.Period). */
    public static final class Period implements Provider {
        public static final String FIELD_WINDOW_INDEX = "0";
        public static final String FIELD_DURATION_US = "1";
        public static final String FIELD_POSITION_IN_WINDOW_US = "2";
        public static final String FIELD_PLACEHOLDER = "3";
        public static final String FIELD_AD_PLAYBACK_STATE = "4";
        public static final Provider.ProviderCallback CREATOR = new ProxyDispatcher(4);

        public Object id;
        public Object uid;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        /**
         * Starts as AdPlaybackState.NONE rather than null, but set overwrites it with whatever is
         * passed, null included.
         */
        public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;
        public boolean isPlaceholder;

        /**
         * Overwrites all seven fields together and returns this, so getPeriod can fill and hand
         * back the caller's object in one expression.
         */
        public Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
                AdPlaybackState adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
            return this;
        }
    }

    /** A timeline rebuilt from its windows and periods. */
    public static final class RemotableTimeline extends Timeline {
        public final h0_2 windows;
        public final h0_2 periods;
        /**
         * Stored as passed, not copied.
         */
        public final int[] shuffledWindowIndices;

        public RemotableTimeline(h0_2 windows, h0_2 periods, int[] shuffledWindowIndices) {
            this.windows = windows;
            this.periods = periods;
            this.shuffledWindowIndices = shuffledWindowIndices;
        }

        @Override
        public int getWindowCount() {
            return windows.d;
        }

        @Override
        public int getPeriodCount() {
            return periods.d;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period) {
            // The stored element must be a Period or the cast throws. Its fields are copied into
            // the caller's object, so the stored instance itself is never handed out.
            Period stored = (Period) periods.get(periodIndex);
            return period.set(stored.id, stored.uid, stored.windowIndex, stored.durationUs,
                    stored.positionInWindowUs, stored.adPlaybackState, stored.isPlaceholder);
        }
    }
}
