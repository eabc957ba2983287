/*
 * Only kind 14 does anything: each non-null value goes to the grid's post adapter, which must
 * already exist, and every other kind ignores all changes.
 */
package callbacks;

import androidx.lifecycle.Observer;

import app.mav.MavStagGridFragment;

/**
 * LiveData observers of list screens, chosen by kind. Kind 14: the MAV staggered grid shows each
 * new page list of its view model.
 */
public final class CallbackAdapter implements Observer<Object> {
    public final Object target;
    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 14) return;
        MavStagGridFragment fragment = (MavStagGridFragment) target;
        if (value != null && fragment.postAdapter != null) {
            // The value must be an s3.f0_2; any other type throws ClassCastException here.
            fragment.postAdapter.items.submitList((s3.f0_2) value);
        }
    }
}
