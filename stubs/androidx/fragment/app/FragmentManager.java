// Stand-in for androidx.fragment.app.FragmentManager (Fragment 1.6); h0_2 and g0_2 are its obfuscated names.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the fragments of an activity, or the children of a fragment, and moves them with their
 * host's state. Transactions run on the main looper after commit, or at once when the host moves.
 */
public class FragmentManager {
    final q parent;
    FragmentActivity host;
    int state = q.INITIALIZING;
    final ArrayList<q> added = new ArrayList<>();
    private final ArrayList<BackStackRecord> pending = new ArrayList<>();
    private boolean executing;
    private boolean posted;

    FragmentManager(q parent) {
        this.parent = parent;
    }

    void attach(FragmentActivity host) {
        this.host = host;
    }

    /** findFragmentByTag(tag). */
    public Fragment C(String tag) {
        q f = findByTag(tag);
        return f instanceof Fragment ? (Fragment) f : null;
    }

    public Fragment findFragmentByTag(String tag) {
        return C(tag);
    }

    q findByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag.equals(added.get(i).y)) {
                return added.get(i);
            }
        }
        // AndroidX's FragmentManager finds a fragment only once its transaction has run. This stub
        // also finds one whose committed transaction is still pending.
        for (BackStackRecord record : pending) {
            for (BackStackRecord.Op op : record.ops) {
                if (op.cmd != BackStackRecord.OP_REMOVE && tag.equals(op.fragment.y)) {
                    return op.fragment;
                }
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            q f = added.get(i);
            if (f.containerId == id && f instanceof Fragment) {
                return (Fragment) f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        for (q f : added) {
            if (f instanceof Fragment) {
                list.add((Fragment) f);
            }
        }
        return Collections.unmodifiableList(list);
    }

    public boolean executePendingTransactions() {
        // A call made while transactions are already executing returns false here, while AndroidX
        // throws IllegalStateException.
        if (executing || pending.isEmpty()) {
            return false;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                BackStackRecord record = pending.remove(0);
                record.run();
            }
        } finally {
            executing = false;
        }
        return true;
    }

    void enqueue(BackStackRecord record) {
        pending.add(record);
        if (!posted) {
            posted = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                posted = false;
                if (host != null) {
                    executePendingTransactions();
                }
            });
        }
    }

    // ---- saved state

    ArrayList<Bundle> saveState() {
        executePendingTransactions();
        ArrayList<Bundle> list = new ArrayList<>();
        for (q f : added) {
            list.add(f.saveState());
        }
        return list;
    }

    void restoreState(ArrayList<Bundle> list) {
        if (list == null) {
            return;
        }
        for (Bundle b : list) {
            q f = q.restore(b);
            if (f != null) {
                if (f instanceof DialogFragment) {
                    ((DialogFragment) f).restored();
                }
                add(f, f.containerId, f.y);
            }
        }
    }

    // ---- operations, run by a committed transaction

    void add(q f, int containerId, String tag) {
        if (f.manager != null && f.manager != this) {
            throw new IllegalStateException("Fragment " + f + " is already added to another manager");
        }
        // A new tag overwrites the fragment's old one here, while AndroidX throws when a
        // fragment's existing tag would change.
        if (tag != null) {
            f.y = tag;
        }
        if (containerId != 0) {
            f.containerId = containerId;
        }
        // Adding a fragment that is already added is silently ignored here, unlike AndroidX, which
        // throws IllegalStateException.
        if (added.contains(f)) {
            return;
        }
        f.manager = this;
        f.activity = host;
        f.added = true;
        f.m = false;
        added.add(f);
        f.moveTo(state);
    }

    void remove(q f) {
        if (!added.remove(f)) {
            return;
        }
        f.m = true;
        f.moveTo(q.INITIALIZING);
        f.added = false;
        f.manager = null;
    }

    void replace(q f, int containerId, String tag) {
        for (q old : new ArrayList<>(added)) {
            if (old != f && old.containerId == containerId) {
                remove(old);
            }
        }
        add(f, containerId, tag);
    }

    // ---- host state

    void dispatch(int next) {
        state = next;
        if (next > q.INITIALIZING) {
            executePendingTransactions();
        }
        for (q f : new ArrayList<>(added)) {
            f.moveTo(next);
        }
        if (next == q.INITIALIZING) {
            for (q f : new ArrayList<>(added)) {
                f.added = false;
                f.manager = null;
            }
            added.clear();
            pending.clear();
            host = null;
        }
    }

    ViewGroup findContainer(int id) {
        View view;
        if (parent != null) {
            view = parent.H == null ? null : parent.H.findViewById(id);
        } else {
            view = host.findViewById(id);
        }
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    void dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (q f : new ArrayList<>(added)) {
            f.dispatchCreateOptionsMenu(menu, inflater);
        }
    }

    void dispatchPrepareOptionsMenu(Menu menu) {
        for (q f : new ArrayList<>(added)) {
            f.dispatchPrepareOptionsMenu(menu);
        }
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (q f : new ArrayList<>(added)) {
            if (f.dispatchOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
