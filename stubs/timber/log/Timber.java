// Stand-in for timber.log.Timber: tag(...).a(...) logs a debug message to android.util.Log.
package timber.log;

import android.util.Log;

public final class Timber {
    private Timber() {
    }

    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    public static final class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        /** d(message, args) */
        public void a(String message, Object... args) {
            // Logs even with no tree planted, unlike real Timber.
            Log.d(tag, args.length == 0 ? message : String.format(message, args));
        }
    }
}
