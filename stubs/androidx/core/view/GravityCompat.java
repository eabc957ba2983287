// Stand-in for androidx.core.view.GravityCompat (Core 1.12).
package androidx.core.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;

    private GravityCompat() {
    }
}
