/*
 * Acts on a change only when kind is 12. It then casts target to RelatedMicFragment and hands the
 * value to its adapter's differ. Every other kind ignores all changes.
 */
package com.valtatec.app.dispatch2;

import androidx.lifecycle.Observer;

import app.mic.RelatedMicFragment;

/**
 * LiveData observers of the MIC screens, chosen by kind. Kind 12: the related list shows each
 * new page list of its view model.
 */
public final class AppIntents implements Observer<Object> {
    public final Object target;
    public final int kind;

    public AppIntents(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 12) return;
        RelatedMicFragment fragment = (RelatedMicFragment) target;
        // A null value, or a fragment whose adapter is not set yet, drops this one change. Later
        // emissions still get through.
        if (value != null && fragment.adapter != null) {
            fragment.adapter.differ.submitList((s3.f0_2) value);
        }
    }
}
