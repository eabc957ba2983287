// Stand-in for androidx.media3.common.Tracks (Media3 1.1).
package androidx.media3.common;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class Tracks {
    public static final Tracks EMPTY = new Tracks(ImmutableList.of());

    public final ImmutableList<Group> groups;

    public Tracks(List<Group> groups) {
        this.groups = ImmutableList.copyOf(groups);
    }

    public static class Group {
        public final TrackGroup mediaTrackGroup;

        /**
         * Media3's Group also takes per-track support and selection flags.
         */
        public Group(TrackGroup mediaTrackGroup) {
            this.mediaTrackGroup = mediaTrackGroup;
        }
    }
}
