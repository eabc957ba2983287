/*
 * Observer that acts only for kind 17; every other kind ignores all values. For kind 17, each
 * value goes to a new ActionDispatcher built from the same target and kind.
 */
package observers;

import androidx.lifecycle.Observer;

import app.dispatch2.ActionDispatcher;

/**
 * Work observers, chosen by kind. Kind 17: the MUV search's web-search work; once it finished
 * the fragment's web view opens the search page of the web source. That handling is
 * app.dispatch2.ActionDispatcher's (its MuvSearchFragment case), named here under this name.
 */
public final class WorkObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public WorkObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 17) {
            // A new dispatcher is made for each value, so no state carries over from one value to
            // the next.
            new ActionDispatcher(target, kind).onChanged(value);
        }
    }
}
