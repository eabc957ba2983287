/*
 * Forwards each value from an added source straight to the target MediatorLiveData, without
 * filtering or transforming it.
 */
package app.feeds;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Passes each paged list of a source on to a MUB view model's list (MediatorLiveData.addSource).
 * kind is the caller's number; every caller forwards.
 */
public final class MediatorObserver implements Observer {
    public final MediatorLiveData target;
    public final int kind;

    public MediatorObserver(MediatorLiveData target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // setValue must be called on the main thread; observer callbacks already arrive there, so
        // the value passes through without a posting delay.
        target.setValue(value);
    }
}
