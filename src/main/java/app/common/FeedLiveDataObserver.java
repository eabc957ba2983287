/*
 * Forwards each observed value unchanged to the target MediatorLiveData through setValue; kind is
 * stored but not read here. setValue needs the main thread, which is where LiveData delivers
 * observer callbacks.
 */
package app.common;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Passes each paged list of a source on to the view model's list (MediatorLiveData.addSource).
 * kind is the caller's number; every caller forwards.
 */
public final class FeedLiveDataObserver implements Observer {
    public final MediatorLiveData target;
    public final int kind;

    public FeedLiveDataObserver(MediatorLiveData target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        target.setValue(value);
    }
}
