/*
 * Implementers supply the four show and hide methods. The loading defaults map refresh onto the
 * progress bar and load-more onto the footer: starting a load-more shows the spinner, and
 * finishing it re-enables the button.
 */
package app.ui.base;

/**
 * The related-posts pages (BaseStreamDetailFragment) as the work observers name them: the
 * load-more footer, the progress bar, and the loading calls that map onto them.
 */
public interface BasePostFragment {

    /** Re-enables the load-more button. */
    void showLoadMore();

    /** Shows the footer spinner while a page loads. */
    void showLoadingMore();

    void showProgress();

    void hideProgress();

    /** While the refresh work runs. */
    default void showLoading() {
        showProgress();
    }

    default void hideLoading() {
        hideProgress();
    }

    /** While the load-more work runs. */
    default void onLoadingStarted() {
        showLoadingMore();
    }

    default void onLoadingFinished() {
        showLoadMore();
    }
}
