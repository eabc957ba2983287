// Stand-in for androidx.preference.PreferenceGroup (Preference 1.2).
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    final List<Preference> children = new ArrayList<>();

    PreferenceGroup(Context context, PreferenceManager manager) {
        super(context, manager);
    }

    public boolean addPreference(Preference preference) {
        children.add(preference);
        preference.parent = this;
        return true;
    }

    /** findPreference(key): this group or any preference below it. */
    public Preference y(CharSequence key) {
        // A null key gives null in this stub, unlike the library, which throws
        // IllegalArgumentException for a null key.
        if (key == null) {
            return null;
        }
        if (key.toString().equals(this.key)) {
            return this;
        }
        for (Preference p : children) {
            if (key.toString().equals(p.key)) {
                return p;
            }
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).y(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** onDetached(): the group leaves the screen. */
    public void m() {
    }
}
