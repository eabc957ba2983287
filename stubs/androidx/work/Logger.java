// Stand-in for androidx.work.Logger (WorkManager 2.9).
package androidx.work;

public abstract class Logger {
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "WM-";

    public static String tagWithPrefix(String tag) {
        String full = TAG_PREFIX + tag;
        return full.length() > MAX_TAG_LENGTH ? full.substring(0, MAX_TAG_LENGTH) : full;
    }
}
