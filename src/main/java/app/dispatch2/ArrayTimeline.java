/*
 * Concatenates several timelines into one: window and period counts are sums over the parts, and a
 * period index across the whole list is mapped to the part that holds it.
 */
package app.dispatch2;

import app.bridge.Timeline;

/** A playlist's timeline made of one timeline per window (media3 PlaylistTimeline). */
public final class ArrayTimeline extends Timeline {
    /**
     * The constructor keeps the caller's array itself, not a copy, and each use casts the elements
     * back to Timeline.
     */
    public final Object[] windows;

    public ArrayTimeline(Timeline[] windows) {
        this.windows = windows;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (Object window : windows) {
            count += ((Timeline) window).getWindowCount();
        }
        return count;
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (Object window : windows) {
            count += ((Timeline) window).getPeriodCount();
        }
        return count;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period) {
        // Subtracts each part's period count until the index falls inside one; with parts of 2 and
        // 3 periods, index 3 skips the first part (3 - 2 = 1) and returns period 1 of the second.
        for (Object window : windows) {
            Timeline timeline = (Timeline) window;
            if (periodIndex < timeline.getPeriodCount()) {
                return timeline.getPeriod(periodIndex, period);
            }
            periodIndex -= timeline.getPeriodCount();
        }
        // Reached when the index is at least the total period count, and always when there are no
        // parts.
        throw new IndexOutOfBoundsException();
    }
}
