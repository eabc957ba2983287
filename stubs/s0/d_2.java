// Stand-in for the obfuscated AccessibilityManagerCompat.TouchExplorationStateChangeListener (s0.d_2, Core 1.12).
package s0;

/** Told when touch exploration turns on or off; s0.e_2 wraps one for the platform. */
public interface d_2 {
}
