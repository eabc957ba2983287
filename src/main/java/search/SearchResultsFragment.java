/*
 * Subclass of app.entry.SearchResultsFragment that adds a DEFAULT_TYPE of 0 and an emptyView
 * field, null until something assigns it.
 */
package search;

import android.view.View;

/**
 * The feed search results (app.entry.SearchResultsFragment) as app.dispatch2.CallbackDispatcher
 * (its default kind, the paged list) names it.
 */
public class SearchResultsFragment extends app.entry.SearchResultsFragment {
    public static final int DEFAULT_TYPE = 0;

    /** Hidden once results arrive. */
    public View emptyView;
}
