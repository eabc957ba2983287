/*
 * A shared AtomicLong, starting at 0, for handing out load task ids across threads.
 */
package source;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out the ids of load tasks (media3 LoadEventInfo). */
public final class LoadTaskIds {
    public static final AtomicLong nextId = new AtomicLong();

    private LoadTaskIds() {
    }
}
