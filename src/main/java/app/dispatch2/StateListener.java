/*
 * Holds a state number, a target and a kind, and serves two callbacks. a(View) asks a
 * SideSheetBehavior to move to the stored state. It rejects states 1 and 2 with an
 * IllegalArgumentException. Other states go through a task that runs now or is posted to the child
 * view, or through the behaviour's s method when no child is referenced. invoke passes the state
 * on by kind: to K with the target's l for kind 0, or to w and then m0 with the payload otherwise.
 */
package app.dispatch2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import app.support.m_2;

public final class StateListener implements m_2.a_2, s0.j_2 {
        public final int state;
        public final Object target;
        public final int kind;

    @Override
    public final boolean a(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) target;
        behavior.getClass();
        final int newState = state;
        if (newState == 1 || newState == 2) {
            // The message reads STATE_DRAGGING for state 1 and STATE_SETTLING for state 2.
            throw new IllegalArgumentException(a4.d_2.g(
                    new StringBuilder("STATE_"),
                    (newState == 1 ? "DRAGGING" : "SETTLING"),
                    " should not be set externally."));
        } else {
            Reference ref = behavior.o;
            if (ref != null && ref.get() != null) {
                final View child = (View) behavior.o.get();
                i0.h_2 task = new i0.h_2(newState, 2, behavior);
                final ViewParent parent = child.getParent();
                // Defer until after layout when the child is attached and a layout is pending
                int post;
                // The task is posted only when both checks pass; in every other case it runs right
                // away on the calling thread.
                if (parent != null && parent.isLayoutRequested()) {
                    WeakHashMap<View, r0.m0_2> viewMap = r0.d0_2.a;
                    if (r0.d0_2.g.b(child))
                        post = 1;
                    else
                        post = 0;
                } else
                    post = 0;
                if (post != 0)
                    child.post(task);
                else
                    task.run();
            } else
                behavior.s(newState);
            // Every accepted state returns true; rejected states throw instead of returning false.
            return true;
        }
    }

    @Override
    public final void invoke(Object o) {
        switch (kind) {
            case 0: {
                t1.b1_2 info = (t1.b1_2) target;
                ((m1.j0_2.c_2) o).K(state, info.l);
            } break;
            default: {
                u1.b_2.a_2 payload = (u1.b_2.a_2) target;
                u1.b_2 listener = (u1.b_2) o;
                listener.w();
                listener.m0(payload, state);
            } break;
        }
    }

    public StateListener(int state, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }
}
