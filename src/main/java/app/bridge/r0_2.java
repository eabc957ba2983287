/*
 * Keeps track selection parameters as a set of disabled track types. b opens a builder on a copy
 * of that set, and the builder's k adds or removes one type. The builder's own b returns new
 * parameters on a further copy. As a result, neither the source parameters nor a built result
 * shares its set with the builder.
 */
package app.bridge;

import java.util.HashSet;
import java.util.Set;

/** Track selection parameters (media3 TrackSelectionParameters): the disabled track types. */
public final class r0_2 {
    public final Set<Integer> disabledTrackTypes;

    public r0_2(Set<Integer> disabledTrackTypes) {
        this.disabledTrackTypes = disabledTrackTypes;
    }

    /** buildUpon */
    public a_2 b() {
        return new a_2(this);
    }

    /** Builder of the parameters. */
    public static final class a_2 {
        private final Set<Integer> disabledTrackTypes;

        a_2(r0_2 parameters) {
            this.disabledTrackTypes = new HashSet<>(parameters.disabledTrackTypes);
        }

        /** clearOverridesOfType: no overrides are kept, so nothing to clear. */
        public a_2 c(int trackType) {
            return this;
        }

        /** setTrackTypeDisabled */
        public a_2 k(int trackType, boolean disabled) {
            // Adding a type that is already present, or removing an absent one, leaves the set as
            // it was.
            if (disabled) {
                disabledTrackTypes.add(trackType);
            } else {
                disabledTrackTypes.remove(trackType);
            }
            return this;
        }

        /** build */
        public r0_2 b() {
            return new r0_2(new HashSet<>(disabledTrackTypes));
        }
    }
}
