/*
 * Keeps a kind, a target and an argument so one instance can serve as a preference click handler,
 * a list observer, a listener event or a Tasks completion listener. Each method casts the stored
 * objects to its own types. f and invoke branch on kind; c and onComplete depend only on the
 * stored objects. A wrong kind or argument type fails with a ClassCastException when the callback
 * fires.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.preference.Preference;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.valtatec.app.ui.activities.SettingsActivity;

import java.util.List;

import app.related.MuvRecentFragment;
import app.ui.mub.RecentMubFragment;
import app.ui.viewmodel.PostListViewModel;
import app.mub.viewmodel.LatestPostsViewModel;
import ads.AppUtils;

public final class TaskActionWrapper implements p1.m_2.a_2, OnCompleteListener, Preference.d_2, androidx.lifecycle.u_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskActionWrapper(Object obj, int kind, Object argument) {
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

    @Override
    public void f(Object obj) {
        // Kind 4 casts to RecentMubFragment and LatestPostsViewModel, and every other kind to
        // MuvRecentFragment and PostListViewModel; the gating logic is identical in both.
        int i = this.kind;
        if (i == 4) {
            RecentMubFragment recentMubFragment = (RecentMubFragment) this.target;
            LatestPostsViewModel postListLVM = (LatestPostsViewModel) this.argument;
            List list = (List) obj;
            // Nothing happens for a null or empty list. A false b.a() on the first element shows
            // the progress bar and returns before loading.
            if (list != null && !list.isEmpty()) {
                if (!((t4.m_2) list.get(0)).b.a()) {
                    View view = recentMubFragment.progressBar;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view2 = recentMubFragment.progressBar;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                // Reached only when the first element's b.a() is true, and it runs even if
                // progressBar is null.
                postListLVM.loadPosts();
            }
        } else {
            MuvRecentFragment muvRecentFragment = (MuvRecentFragment) this.target;
            PostListViewModel recentPostVM = (PostListViewModel) this.argument;
            List list2 = (List) obj;
            if (list2 != null && !list2.isEmpty()) {
                if (!((t4.m_2) list2.get(0)).b.a()) {
                    View view3 = muvRecentFragment.progressBar;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view4 = muvRecentFragment.progressBar;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                // The other branch loads through loadPagedList rather than loadPosts.
                recentPostVM.loadPagedList();
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        // Kind 0 forwards an m1.i0_2 to W with the event time; every other kind calls u0 and
        // ignores target and argument.
        switch (this.kind) {
            case 0:
                u1.b_2.a_2 eventTime = (u1.b_2.a_2) this.target;
                m1.i0_2 state = (m1.i0_2) this.argument;
                u1.b_2 analyticsListener = (u1.b_2) listener;
                analyticsListener.W(eventTime, state);
                return;
            default:
                ((u1.b_2) listener).u0();
                return;
        }
    }

    /**
     * Runs whether the task succeeded or failed, since the task is never read; it only passes the
     * stored intent to a on the target.
     */
    @Override
    public final void onComplete(Task task) {
        rb.h_2 service = (rb.h_2) this.target;
        Intent intent = (Intent) this.argument;
        service.a(intent);
    }
}
