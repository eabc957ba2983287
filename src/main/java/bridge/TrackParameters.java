/*
 * An immutable parameter object with a copy-on-edit builder: toBuilder copies both collections
 * into mutable ones, the builder edits them, and build wraps them in new unmodifiable views.
 */
package bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Track selection parameters (media3 TrackSelectionParameters): disabled types and overrides. */
public class TrackParameters {
    public final Set<Integer> disabledTrackTypes;
    public final List<TrackOverride> overrides;

    public TrackParameters(Set<Integer> disabledTrackTypes, List<TrackOverride> overrides) {
        // Read-only views: nothing can be added or removed through these fields.
        this.disabledTrackTypes = Collections.unmodifiableSet(disabledTrackTypes);
        this.overrides = Collections.unmodifiableList(overrides);
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /** Changes a copy of the parameters. */
    public static final class Builder {
        private final Set<Integer> disabledTrackTypes;
        private final List<TrackOverride> overrides;

        Builder(TrackParameters parameters) {
            // Fresh mutable copies, so edits never reach the instance the builder came from.
            this.disabledTrackTypes = new HashSet<>(parameters.disabledTrackTypes);
            this.overrides = new ArrayList<>(parameters.overrides);
        }

        /**
         * Set semantics make repeats harmless: disabling a type twice keeps one entry, and
         * enabling an absent type does nothing.
         */
        public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
            if (disabled) {
                disabledTrackTypes.add(trackType);
            } else {
                disabledTrackTypes.remove(trackType);
            }
            return this;
        }

        /** Drops the overrides of the track type; without track groups, all of them. */
        public Builder clearOverrides(int trackType) {
            // trackType is not read here; the whole list is emptied, which matches the case
            // without track groups.
            overrides.clear();
            return this;
        }

        public Builder addOverride(TrackOverride override) {
            // Overrides are appended in call order, and duplicates are kept.
            overrides.add(override);
            return this;
        }

        public TrackParameters build() {
            return new TrackParameters(disabledTrackTypes, overrides);
        }
    }
}
