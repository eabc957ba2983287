package listeners;

import android.view.View;

import app.related.MuvSearchFragment;

/** Retry buttons, chosen by kind. Kind 5: the MUV search runs again with its current query. */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 5) return;
        MuvSearchFragment fragment = (MuvSearchFragment) target;
        MuvSearchFragment.runSearch(fragment, fragment.searchQuery);
    }
}
