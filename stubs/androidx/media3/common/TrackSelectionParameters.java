// Stand-in for androidx.media3.common.TrackSelectionParameters (Media3 1.1).
package androidx.media3.common;

import android.content.Context;
import android.os.Bundle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Set;

/**
 * equals and hashCode are not overridden here, so two builds with the same disabled types are
 * unequal, where the library compares every field.
 */
public class TrackSelectionParameters {
    private static final String FIELD_DISABLED_TRACK_TYPE = "disabled_track_type";

    public static final TrackSelectionParameters DEFAULT = new TrackSelectionParameters(new Builder());

    public final ImmutableSet<Integer> disabledTrackTypes;
    public final ImmutableMap<TrackGroup, Object> overrides;

    public TrackSelectionParameters(Builder builder) {
        this.disabledTrackTypes = ImmutableSet.copyOf(builder.disabledTrackTypes);
        // overrides is always empty here, where the library copies it from the builder.
        this.overrides = ImmutableMap.of();
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        int[] types = new int[disabledTrackTypes.size()];
        int i = 0;
        for (Integer type : disabledTrackTypes) {
            types[i++] = type;
        }
        bundle.putIntArray(FIELD_DISABLED_TRACK_TYPE, types);
        return bundle;
    }

    public static class Builder {
        final Set<Integer> disabledTrackTypes = new HashSet<>();

        Builder() {
        }

        /**
         * The context is ignored here, where the library's builder uses it for captioning
         * preferences and to set the viewport to the display size.
         */
        public Builder(Context context) {
        }

        public Builder(Bundle bundle) {
            int[] types = bundle != null ? bundle.getIntArray(FIELD_DISABLED_TRACK_TYPE) : null;
            if (types != null) {
                for (int type : types) {
                    disabledTrackTypes.add(type);
                }
            }
        }

        /** setViewportSizeToPhysicalDisplaySize: no video is rendered, so there is no viewport. */
        public Builder h(Context context) {
            return this;
        }

        /** clearVideoSizeConstraints */
        public Builder i() {
            return this;
        }

        /** clearViewportSizeConstraints */
        public Builder j() {
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }
}
