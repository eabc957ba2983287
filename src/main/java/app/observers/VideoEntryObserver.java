/*
 * Observer that acts only for kind 18: it hands each delivered list to the differ of the
 * fragment's adapter.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.search.MavListFragment;

/**
 * LiveData observers of the YouTube lists, chosen by kind. Kind 18: the kind list shows each new
 * page list of videos.
 */
public final class VideoEntryObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public VideoEntryObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 18) return;
        MavListFragment fragment = (MavListFragment) target;
        // Skipped when the list is null or the adapter has not been created yet; any other value
        // must be an s3.f0_2, or the cast throws ClassCastException.
        if (value != null && fragment.adapter != null) {
            fragment.adapter.differ.submitList((s3.f0_2) value);
        }
    }
}
