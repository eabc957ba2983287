/*
 * Keeps a RecyclerView and its companion views (empty, error, load-more, title) in step with the
 * adapter's row count and the hasError flag. setAdapter moves one data observer to the new
 * adapter, so full changes, inserts and removals rerun updateViews; item updates and moves do not.
 * updateViews is the single visibility rule. The show, hide and clear helpers flip one view or the
 * flags without rerunning it, so a caller that mixes them must call updateViews or refreshViews to
 * re-sync.
 */
package com.valtatec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows its empty view when the adapter has no rows and its error view after a
 * failed load (hasError), instead of the rows. The load-more view doubles as its loading view,
 * and the recommended title shows only above a list with rows.
 */
public class RecyclerEmptyErrorView extends RecyclerView {
    public boolean hasError;
    /**
     * Set alongside hasError by the show, clear and updateErrorState methods; updateViews never
     * reads it.
     */
    public boolean errorShown;
    private View emptyView;
    private View errorView;
    private View loadMoreButtonView;
    private View recommendedTitleView;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateViews();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateViews();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateViews();
        }
    };

    public RecyclerEmptyErrorView(Context context) {
        super(context);
    }

    public RecyclerEmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerEmptyErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first so it stops driving these views. Passing the same
        // adapter again also works, since registering an already registered observer would throw
        // IllegalStateException.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Runs for a null adapter too, which counts as empty and so shows the empty view.
        updateViews();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateViews();
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
        updateViews();
    }

    /**
     * Unlike the other setters, this does not call updateViews, and updateViews never touches this
     * view; only the two hide methods change it.
     */
    public void setLoadMoreButtonView(View loadMoreButtonView) {
        this.loadMoreButtonView = loadMoreButtonView;
    }

    public void setRecommendedTitleView(TextView recommendedTitleView) {
        this.recommendedTitleView = recommendedTitleView;
        updateViews();
    }

    private boolean isEmpty() {
        return getAdapter() == null || getAdapter().getItemCount() == 0;
    }

    /** Shows the error, the empty view or the rows, as the adapter and hasError say. */
    public void updateViews() {
        // Example: with 0 rows and no error, the error view is hidden, the empty view shown, the
        // title hidden and the list visible. With hasError set, the list itself goes GONE whatever
        // the row count.
        boolean empty = isEmpty();
        show(errorView, hasError);
        show(emptyView, !hasError && empty);
        show(recommendedTitleView, !hasError && !empty);
        setVisibility(hasError ? View.GONE : View.VISIBLE);
    }

    public void refreshViews() {
        updateViews();
    }

    public void updateErrorState() {
        // Touches only the error view; the list, empty view and title keep their current
        // visibility.
        errorShown = hasError;
        show(errorView, hasError);
    }

    /** Hides the empty and error views, as before a new load. */
    public void resetViews() {
        show(emptyView, false);
        show(errorView, false);
    }

    public void showContent() {
        hasError = false;
        errorShown = false;
        updateViews();
    }

    public void showError() {
        hasError = true;
        errorShown = true;
        updateViews();
    }

    /**
     * Sets the same flags as showError but leaves the list, empty view and title as they are.
     */
    public void showErrorView() {
        hasError = true;
        errorShown = true;
        show(errorView, true);
    }

    public void clearError() {
        hasError = false;
        errorShown = false;
        show(errorView, false);
    }

    public void hideEmptyView() {
        show(emptyView, false);
    }

    public void hideErrorView() {
        show(errorView, false);
    }

    public void hideLoadingView() {
        show(loadMoreButtonView, false);
    }

    public void hideProgressView() {
        show(loadMoreButtonView, false);
    }

    /**
     * Leaves the flags alone, so the next updateViews makes the list visible again unless hasError
     * is set.
     */
    public void hideListView() {
        setVisibility(View.GONE);
    }

    /**
     * Null companions are skipped, so any of them may be left unset; hidden means GONE, which
     * frees their layout space.
     */
    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
