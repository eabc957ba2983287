// Stand-in for androidx.preference.PreferenceManager's static helpers under the obfuscated name e_2 (Preference 1.2).
package androidx.preference;

import android.content.Context;

public final class e_2 {
    private e_2() {
    }

    /** getDefaultSharedPreferencesName(context): "<package>_preferences". */
    public static String a(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
