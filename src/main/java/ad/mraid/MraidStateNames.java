/*
 * Maps each of five state machine states to its lowercase name, for example EXPANDED to
 * "expanded". Any other constant throws IllegalArgumentException, and a null state throws
 * NullPointerException at the switch.
 */
package ad.mraid;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;

public final class MraidStateNames {
    public static String stateName(MraidStateMachineFactory.State state) {
        switch (state) {
            case HIDDEN: return "hidden";
            case EXPANDED: return "expanded";
            case RESIZED: return "resized";
            case DEFAULT: return "default";
            case LOADING: return "loading";
            default: throw new IllegalArgumentException("Unknown state: " + state);
        }
    }
}
