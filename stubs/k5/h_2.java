// Stand-in for the obfuscated Glide Options (k5.h_2, Glide 4).
package k5;

/** The options of one load; the code sets none. */
public final class h_2 {
}
