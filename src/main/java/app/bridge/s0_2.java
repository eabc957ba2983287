/*
 * Exposes the current track groups twice. The media3 Tracks base gets them as Tracks.Group, while
 * field a keeps them as a_2 so that each group's m1.p0_2 in b stays reachable. Both are immutable
 * copies of the caller's list.
 */
package app.bridge;

import androidx.media3.common.Tracks;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** The player's current tracks (media3 Tracks), under the name the track dialog uses. */
public class s0_2 extends Tracks {
    /** groups */
    public final ImmutableList<a_2> a;

    public s0_2(List<a_2> groups) {
        super(ImmutableList.<Tracks.Group>copyOf(groups));
        this.a = ImmutableList.copyOf(groups);
    }

    /** Tracks.Group: b is its track group (type c). */
    public static class a_2 extends Tracks.Group {
        public final m1.p0_2 b;

        public a_2(m1.p0_2 group) {
            super(group);
            this.b = group;
        }
    }
}
