// Stand-in for androidx.fragment.app.BackStackRecord (Fragment 1.6); a_2 is its obfuscated name.
package androidx.fragment.app;

import java.util.ArrayList;

/** A fragment transaction: its operations run on the manager once committed. */
public class BackStackRecord {
    static final int OP_REPLACE = 1;
    static final int OP_ADD = 2;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int cmd;
        final q fragment;
        final int containerId;
        final String tag;

        Op(int cmd, q fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean reorderingAllowed;
    private boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** replace(containerViewId, fragment, tag). */
    public BackStackRecord d(int containerViewId, q fragment, String tag) {
        // A zero container id is not rejected here, while AndroidX's replace throws
        // IllegalArgumentException for it.
        ops.add(new Op(OP_REPLACE, fragment, containerViewId, tag));
        return this;
    }

    public BackStackRecord add(int containerViewId, q fragment, String tag) {
        ops.add(new Op(OP_ADD, fragment, containerViewId, tag));
        return this;
    }

    public BackStackRecord add(q fragment, String tag) {
        return add(0, fragment, tag);
    }

    /** remove(fragment). */
    public BackStackRecord k(q fragment) {
        ops.add(new Op(OP_REMOVE, fragment, 0, null));
        return this;
    }

    /** setReorderingAllowed(true). */
    public BackStackRecord e() {
        reorderingAllowed = true;
        return this;
    }

    /** commit() (allowing state loss): runs on the main looper, or when the host next moves. */
    public int g() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this);
        return -1;
    }

    public void commitNow() {
        committed = true;
        run();
    }

    void run() {
        for (Op op : ops) {
            switch (op.cmd) {
                case OP_REPLACE:
                    manager.replace(op.fragment, op.containerId, op.tag);
                    break;
                case OP_ADD:
                    manager.add(op.fragment, op.containerId, op.tag);
                    break;
                case OP_REMOVE:
                    manager.remove(op.fragment);
                    break;
            }
        }
    }
}
