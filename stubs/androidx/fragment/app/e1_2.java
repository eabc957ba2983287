// Stand-in for e1_2, a class of small outlined helpers that the build merged into androidx.fragment.app.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

public final class e1_2 {
    private e1_2() {
    }

    /** A new intent carrying the bundle as an extra under the key. */
    public static Intent g(String key, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra(key, bundle);
        return intent;
    }

    /** The three parts joined. */
    public static String h(String a, String b, Object c) {
        return a + b + c;
    }

    /** A new builder holding the text. */
    public static StringBuilder i(String text) {
        return new StringBuilder(text);
    }
}
