// Stand-in for androidx.preference.PreferenceFragmentCompat (Preference 1.2).
package androidx.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/**
 * Shows the preference screen that o0 (onCreatePreferences) installs on Z.h as a scrolling
 * list of rows; the list is rebuilt when the screen or one of its preferences changes.
 */
public abstract class PreferenceFragmentCompat extends Fragment {
    public static final String ARG_PREFERENCE_ROOT = "androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT";
    private static final int MSG_BIND_PREFERENCES = 1;

    /** The preference manager. */
    public PreferenceManager Z;
    /** Whether there is a screen to bind. */
    public boolean b0;
    /** Whether the list view is ready. */
    public boolean c0;
    /** Binds the screen on message 1. */
    public final Handler e0 = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_BIND_PREFERENCES) {
            bindPreferences();
            return true;
        }
        return false;
    });
    private LinearLayout list;

    /** onCreatePreferences(savedInstanceState, rootKey). */
    public abstract void o0(String rootKey);

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        Z = new PreferenceManager(e0());
        Bundle args = getArguments();
        o0(args == null ? null : args.getString(ARG_PREFERENCE_ROOT));
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every visible row is built at once into a vertical LinearLayout inside a ScrollView. The
        // library instead shows the rows in a RecyclerView fed by a PreferenceGroupAdapter.
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(android.R.id.list);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);
        if (b0) {
            bindPreferences();
        }
        c0 = true;
    }

    @Override
    public void P() {
        e0.removeMessages(MSG_BIND_PREFERENCES);
        c0 = false;
        list = null;
        super.P();
    }

    private void bindPreferences() {
        if (list == null || Z == null || !(Z.h instanceof PreferenceScreen)) {
            return;
        }
        PreferenceScreen screen = (PreferenceScreen) Z.h;
        screen.onChanged = () -> {
            if (!e0.hasMessages(MSG_BIND_PREFERENCES)) {
                e0.sendEmptyMessage(MSG_BIND_PREFERENCES);
            }
        };
        list.removeAllViews();
        addRows(screen);
    }

    private void addRows(PreferenceGroup group) {
        for (Preference p : group.children) {
            if (!p.visible) {
                continue;
            }
            list.addView(p.createView(list));
            if (p instanceof PreferenceCategory) {
                addRows((PreferenceGroup) p);
            }
        }
    }
}
