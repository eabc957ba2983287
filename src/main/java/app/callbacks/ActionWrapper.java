/*
 * Bundles a kind number, a target and an argument so that one final class can stand in for several
 * single-method callback interfaces. Each overridden method casts target and argument to the types
 * its own caller expects and forwards them. Only invoke and f read kind, so the kind given to the
 * constructor must match the interface the instance is handed to. A mismatch shows up as a
 * ClassCastException when the callback fires, not when the object is built.
 */
package app.callbacks;

import android.view.View;

import app.mav.SavedMavFragment;
import app.feed2.TagPostViewModel;
import app.mic.RecentMicFragment;
import mic.RecentMicViewModel;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActionWrapper implements p1.m_2.a_2, p1.m_2.b_2, m7.b_2.a_2,
        com.google.android.material.tabs.d_2.b_2, androidx.lifecycle.u_2 {
    /**
     * Picks the branch in invoke (0, 1, or any other value) and in f (6 versus any other value);
     * a, d and execute never read it.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, kind, argument, which differs from the order in which the fields
     * are declared.
     */
    public ActionWrapper(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void invoke(Object listener) {
        // Kinds 0 and default both need target to be a u1.b_2.a_2; kind 1 reads neither target nor
        // argument.
        switch (this.kind) {
            case 0:
                u1.b_2.a_2 eventTime = (u1.b_2.a_2) this.target;
                String str = (String) this.argument;
                u1.b_2 analyticsListener = (u1.b_2) listener;
                analyticsListener.H(eventTime, str);
                return;
            case 1:
                ((u1.b_2) listener).c0();
                return;
            default:
                u1.b_2.a_2 eventTime2 = (u1.b_2.a_2) this.target;
                m1.d0_2 metadata = (m1.d0_2) this.argument;
                u1.b_2 analyticsListener2 = (u1.b_2) listener;
                analyticsListener2.z(eventTime2, metadata);
                return;
        }
    }

    /**
     * Casts argument to m1.j0_2 and pairs flags with field e of the target, cast to u1.k0_2, in a
     * new u1.b_2.b_3 before calling E.
     */
    @Override
    public void a(Object o, m1.t_2 flags) {
        u1.b_2 eventListener = (u1.b_2) o;
        u1.k0_2 holder = (u1.k0_2) this.target;
        eventListener.E((m1.j0_2) this.argument, new u1.b_2.b_3(flags, holder.e));
    }

    /**
     * Looks up the title at position in the target list. When it equals the argument ignoring
     * case, the tab calls a, takes the title in field c and refreshes its view. Otherwise the
     * title goes through b. Example: titles [News, Top] with argument "top" take the first path at
     * position 1 and the second at position 0.
     */
    @Override
    public void d(TabLayout.g tab, int position) {
        List<String> list = (List<String>) this.target;
        String str = (String) this.argument;
        String title = list.get(position);
        if (title.equalsIgnoreCase(str)) {
            tab.a();
            tab.c = title;
            TabLayout.i_2 tabView = tab.h;
            // Skips the refresh when the tab holds no object in h.
            if (tabView != null) {
                tabView.e();
            }
        } else {
            tab.b(title);
        }
    }

    /**
     * Each map entry supplies an int from its value and a string from its key to k on field i of
     * the target; a null value would throw on intValue. The result is null in every case.
     */
    @Override
    public Object execute() {
        final k7.j_2 uploader = (k7.j_2) this.target;
        Map map = (Map) this.argument;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploader.i.k(((Integer) entry.getValue()).intValue(), h7.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public void f(Object obj) {
        int i = this.kind;
        // Kind 6 casts to SavedMavFragment and TagPostViewModel, and every other kind casts to
        // RecentMicFragment and RecentMicViewModel; both branches then run the same logic.
        if (i == 6) {
            SavedMavFragment savedMavFragment = (SavedMavFragment) this.target;
            TagPostViewModel feedViewModel = (TagPostViewModel) this.argument;
            List list = (List) obj;
            // A null or empty list does nothing, and only the first element is read. A false b.a()
            // shows the loading bar and returns without loading; otherwise the bar is hidden and
            // posts are loaded.
            if (list != null && !list.isEmpty()) {
                if (!((t4.m_2) list.get(0)).b.a()) {
                    View view = savedMavFragment.loadingBar;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view2 = savedMavFragment.loadingBar;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                // Runs even when loadingBar is null, because the null check only guards the
                // visibility change.
                feedViewModel.loadPosts();
            }
        } else {
            RecentMicFragment recentMicFragment = (RecentMicFragment) this.target;
            RecentMicViewModel recentMicViewModel = (RecentMicViewModel) this.argument;
            List list2 = (List) obj;
            if (list2 != null && !list2.isEmpty()) {
                if (!((t4.m_2) list2.get(0)).b.a()) {
                    View view3 = recentMicFragment.progressBar;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view4 = recentMicFragment.progressBar;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                recentMicViewModel.loadPosts();
            }
        }
    }
}
