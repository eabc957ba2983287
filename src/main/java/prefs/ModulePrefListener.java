/*
 * Passes every preference change, unchanged, to one PrefsChangeListener built in the constructor
 * from kind and target.
 */
package prefs;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.entry.PrefsChangeListener;

/**
 * Preference listener of the module lists under the name MicListFragment uses. The handling is
 * app.entry.PrefsChangeListener's, with the same kinds (7: MicListFragment).
 */
public final class ModulePrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PrefsChangeListener delegate;

    public ModulePrefListener(int kind, Fragment target) {
        // Built once, so kind and target cannot change for the life of this listener.
        this.delegate = new PrefsChangeListener(kind, target);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        delegate.onSharedPreferenceChanged(prefs, key);
    }
}
