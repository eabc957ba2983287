/*
 * A UI-thread task that records a module's has-saved flag in the default shared preferences. kind
 * picks both how ref is read and which key is written; any kind other than 1 is handled like 2.
 */
package runnables;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.related.RelatedTabsFragment;
import app.ui.mub.MubTabsFragment;

/**
 * Stores on the UI thread whether a module has saved posts; the tabs' preference listener then
 * shows or hides the favourites item. kind 1 is the MUB tabs (has_saved_mub), kind 2 the MUV
 * tabs (has_saved_muv).
 */
public final class StateRunnable implements Runnable {
    public final int kind;
    public final Object ref;
    public final boolean hasSaved;

    public StateRunnable(int kind, Object ref, boolean hasSaved) {
        this.kind = kind;
        this.ref = ref;
        this.hasSaved = hasSaved;
    }

    @Override
    public void run() {
        // ref must match kind: a MubTabsFragment.ModuleFragmentRef for 1, otherwise a
        // RelatedTabsFragment.ModuleLoadTask, or the cast throws ClassCastException.
        Fragment fragment = kind == 1
                ? ((MubTabsFragment.ModuleFragmentRef) ref).reference.get()
                : ((RelatedTabsFragment.ModuleLoadTask) ref).fragmentRef.get();
        // The weakly held fragment may be gone by the time this runs, or fail the other two
        // checks; then nothing is written.
        if (fragment == null || !fragment.G() || fragment.m) {
            return;
        }
        Context context = fragment.requireContext();
        // apply commits to memory at once and writes to disk in the background, so run returns
        // before the value is stored.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(kind == 1 ? "has_saved_mub" : "has_saved_muv", hasSaved)
                .apply();
    }
}
