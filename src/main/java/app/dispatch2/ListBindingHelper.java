/*
 * Observes a stream of values and, for kind 12, hands each non-null value to the MicListFragment
 * adapter's differ as a paged list; every other kind does nothing.
 */
package app.dispatch2;

import androidx.lifecycle.Observer;

import app.mic.MicListFragment;

/**
 * Binds a screen's paged list to its adapter; kind picks the screen: 12 is MicListFragment, whose
 * adapter takes each new paged list.
 */
public final class ListBindingHelper implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ListBindingHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 12) {
            MicListFragment fragment = (MicListFragment) target;
            // Skips null values and a fragment whose adapter does not exist yet; a value that is
            // not an s3.f0_2 throws ClassCastException.
            if (value != null && fragment.adapter != null) {
                fragment.adapter.differ.submitList((s3.f0_2) value);
            }
        }
    }
}
