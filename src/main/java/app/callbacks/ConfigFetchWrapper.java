/*
 * Holds a kind, a target and an argument so one instance can act as a preference click handler, a
 * deferred call, a Tasks continuation, a list observer or a listener event. Each method casts the
 * stored objects to its own types. Only invoke reads kind; every other method assumes the
 * constructor received the objects it casts to.
 */
package app.callbacks;

import android.view.View;

import androidx.preference.Preference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.valtatec.app.ui.activities.SettingsActivity;

import java.util.List;
import java.util.Map;

import app.mic.SavedMicFragment;
import mic.SavedMicViewModel;
import ads.AppUtils;

public final class ConfigFetchWrapper implements p1.m_2.a_2, m7.b_2.a_2, Continuation, Preference.d_2, androidx.lifecycle.u_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConfigFetchWrapper(Object obj, int kind, Object argument) {
        this.kind = kind;
        this.target = obj;
        this.argument = argument;
    }

    /**
     * Ignores the clicked preference and passes what c0 returns on the settings fragment, plus the
     * stored string, to AppUtils.open.
     */
    @Override
    public final void c(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = (SettingsActivity.SettingsFragment) this.target;
        String str = (String) this.argument;
        AppUtils.open(settingsFragment.c0(), str);
    }

    /**
     * Returns whatever j0 on the target's field c yields for the stored argument.
     */
    @Override
    public final Object execute() {
        k7.j_2 uploader = (k7.j_2) this.target;
        e7.s context = (e7.s) this.argument;
        return uploader.c.j0(context);
    }

    @Override
    public void f(Object obj) {
        SavedMicFragment savedMicFragment = (SavedMicFragment) this.target;
        SavedMicViewModel savedMicVM = (SavedMicViewModel) this.argument;
        List list = (List) obj;
        // A null or empty list is ignored. When b.a() on the first element is false, the progress
        // bar is shown and nothing loads. Otherwise the bar is hidden and loadPosts runs, even
        // when the bar is null.
        if (list != null && !list.isEmpty()) {
            if (!((t4.m_2) list.get(0)).b.a()) {
                View view = savedMicFragment.progressBar;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            View view2 = savedMicFragment.progressBar;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            savedMicVM.loadPosts();
        }
    }

    @Override
    public void invoke(Object o) {
        // Kind 0 needs an event time as target and a string as argument; kind 1 and all other
        // kinds read neither.
        switch (this.kind) {
            case 0:
                u1.b_2.a_2 eventTime = (u1.b_2.a_2) this.target;
                String name = (String) this.argument;
                u1.b_2 analyticsListener = (u1.b_2) o;
                analyticsListener.M(eventTime, name);
                return;
            case 1:
                ((u1.b_2) o).w0();
                return;
            default:
                ((u1.b_2) o).i0();
                return;
        }
    }

    /**
     * Calls b on the target with 0L, the finished task and the argument map, and returns b's
     * result as the continuation's result.
     */
    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.b_2 handler = (com.google.firebase.remoteconfig.internal.b_2) this.target;
        Map map = (Map) this.argument;
        return handler.b(0L, task, map);
    }
}
