/*
 * A Runnable that holds everything one feed search needs and, when run, hands it straight back to
 * the worker's feed load with the same provider, settings and encoded query.
 */
package retry;

import com.valtatec.app.service.feed.FeedSearchWorker;

import app.data.DataProvider;
import app.data.entries.PlayerSettings;

/**
 * Runs a feed search again after the feed refused the plain request (HTTP 403): the search URL is
 * fetched through the page scraper instead. attempt counts the tries made so far.
 */
public final class SearchRetryTask implements Runnable {
    public final FeedSearchWorker worker;
    public final DataProvider dataProvider;
    public final PlayerSettings settings;
    /**
     * Passed on as is: the query is already URL-encoded and is not encoded again here.
     */
    public final String encodedSearchQuery;
    public final int attempt;

    public SearchRetryTask(FeedSearchWorker worker, DataProvider dataProvider, PlayerSettings settings,
                           String encodedSearchQuery, int attempt) {
        this.worker = worker;
        this.dataProvider = dataProvider;
        this.settings = settings;
        this.encodedSearchQuery = encodedSearchQuery;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // This task only replays the call with its stored arguments; what the retry fetches is up
        // to the worker.
        worker.loadBloggerFeed(dataProvider, settings, encodedSearchQuery);
    }
}
