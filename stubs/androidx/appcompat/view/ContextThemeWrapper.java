// Stand-in for androidx.appcompat.view.ContextThemeWrapper (AppCompat 1.6).
package androidx.appcompat.view;

import android.content.Context;

/**
 * Extends the platform class here, unlike AppCompat's, which extends ContextWrapper.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
