/*
 * A LiveData Observer that builds one app.dispatch2.CallbackAdapter from the same target and kind
 * at construction, then passes every changed value to it unchanged.
 */
package dispatch;

import androidx.lifecycle.Observer;

/** Observes for app.dispatch2.CallbackAdapter of the same target and kind, which does the work. */
public final class CallbackAdapter implements Observer<Object> {
    private final app.dispatch2.CallbackAdapter delegate;

    public CallbackAdapter(Object target, int kind) {
        this.delegate = new app.dispatch2.CallbackAdapter(target, kind);
    }

    @Override
    public void onChanged(Object value) {
        delegate.onChanged(value);
    }
}
