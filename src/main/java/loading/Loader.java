/*
 * No instances; only a container for the Loadable marker interface.
 */
package loading;

/** Loads loadables one at a time (media3 Loader). */
public final class Loader {
    private Loader() {
    }

    /** A piece of media that a loader can load. */
    public interface Loadable {
    }
}
