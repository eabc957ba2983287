/*
 * Carries a kind, a target and an argument so one instance can serve as a preference click
 * handler, a deferred call, a Tasks continuation, a list observer or a listener event, with each
 * method casting the stored objects to its own types. Only invoke and then branch on kind. For
 * every other method, the constructor must have received the types it casts to.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.preference.Preference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.valtatec.app.ui.activities.SettingsActivity;

import java.util.List;

import app.related.MuvSavedFragment;
import app.ui.viewmodel.PostSearchViewModel;
import ads.AppUtils;

public final class ContinuationWrapper implements p1.m_2.a_2, m7.b_2.a_2, Continuation, Preference.d_2, androidx.lifecycle.u_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ContinuationWrapper(Object obj, int kind, Object argument) {
        this.kind = kind;
        this.target = obj;
        this.argument = argument;
    }

    @Override
    public final void c(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = (SettingsActivity.SettingsFragment) this.target;
        String str = (String) this.argument;
        AppUtils.open(settingsFragment.c0(), str);
    }

    /**
     * Passes the argument iterable to j on the target's field c and always returns null.
     */
    @Override
    public final Object execute() {
        k7.j_2 uploader = (k7.j_2) this.target;
        Iterable events = (Iterable) this.argument;
        uploader.c.j(events);
        return null;
    }

    @Override
    public void f(Object obj) {
        MuvSavedFragment muvSavedFragment = (MuvSavedFragment) this.target;
        PostSearchViewModel postSearchVM = (PostSearchViewModel) this.argument;
        List list = (List) obj;
        // A null or empty list changes nothing. A false b.a() on the first element shows the
        // progress bar and stops. Otherwise the bar is hidden and loadPagedList runs whether or
        // not the bar exists.
        if (list != null && !list.isEmpty()) {
            if (!((t4.m_2) list.get(0)).b.a()) {
                View view = muvSavedFragment.progressBar;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            View view2 = muvSavedFragment.progressBar;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            postSearchVM.loadPagedList();
        }
    }

    @Override
    public void invoke(Object o) {
        // Kind 0 forwards an e2.s to z0, kind 1 calls s0 with no arguments, and any other kind
        // forwards an m1.e_2 to k0.
        switch (this.kind) {
            case 0:
                u1.b_2.a_2 eventTime = (u1.b_2.a_2) this.target;
                e2.s mediaLoadData = (e2.s) this.argument;
                u1.b_2 analyticsListener = (u1.b_2) o;
                analyticsListener.z0(eventTime, mediaLoadData);
                return;
            case 1:
                ((u1.b_2) o).s0();
                return;
            default:
                u1.b_2.a_2 eventTime2 = (u1.b_2.a_2) this.target;
                m1.e_2 info = (m1.e_2) this.argument;
                u1.b_2 analyticsListener2 = (u1.b_2) o;
                analyticsListener2.k0(eventTime2, info);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        // Only kind 4 takes the context and intent path. Every other kind treats target as an
        // rb.u_2 and the argument as the key to drop from its field b.
        int i = this.kind;
        if (i != 4) {
            rb.u_2 taskExecutor = (rb.u_2) this.target;
            String str = (String) this.argument;
            // The removal runs while holding the target's monitor, so it cannot interleave with
            // other code that locks the same instance, and the incoming task is returned
            // unchanged.
            synchronized (taskExecutor) {
                taskExecutor.b.remove(str);
                return task;
            }
        }
        Context context = (Context) this.target;
        Intent intent = (Intent) this.argument;
        // A 402 result is retried through rb.j_2 when z7.i_2.a() holds
        if (z7.i_2.a() && ((Integer) task.getResult()).intValue() == 402) {
            // The follow-up task is continued on the calling thread through Runnable::run, using
            // an m1.b_2 built from 11.
            return rb.j_2.a(context, intent).continueWith(Runnable::run, new m1.b_2(11));
        }
        // Any other result, or a false z7.i_2.a(), passes the original task through untouched.
        return task;
    }
}
