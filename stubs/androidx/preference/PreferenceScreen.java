// Stand-in for androidx.preference.PreferenceScreen (Preference 1.2).
package androidx.preference;

import android.content.Context;

public class PreferenceScreen extends PreferenceGroup {
    Runnable onChanged;

    PreferenceScreen(Context context, PreferenceManager manager) {
        super(context, manager);
    }

    @Override
    void onTreeChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
