/*
 * Binds a FeedSyncWorker, a DataProvider and one feed's PlayerSettings, so that an HTTP listener
 * can route its outcome back to the worker. A reply goes to handleResponse with the same provider
 * and settings, and an IOException thrown there propagates out of onSuccess. A failure goes to
 * syncOrRetry with false as its last argument, and the exception itself is not passed on. All
 * three fields are fixed at construction.
 */
package app.feed.sync;

import com.valtatec.app.service.feed.FeedSyncWorker;

import java.io.IOException;

import app.data.DataProvider;
import app.data.entries.PlayerSettings;
import app.net.http.HttpResponse;
import app.net.http.ResponseListener;

/**
 * Receives the reply of one feed that FeedSyncWorker fetched in the background and stores its
 * entries; a network failure falls back to fetching the feed through the page scraper.
 */
public final class SyncResponseCallback implements ResponseListener {
    public final FeedSyncWorker worker;
    public final DataProvider dataProvider;
    public final PlayerSettings settings;

    public SyncResponseCallback(FeedSyncWorker worker, DataProvider dataProvider, PlayerSettings settings) {
        this.worker = worker;
        this.dataProvider = dataProvider;
        this.settings = settings;
    }

    @Override
    public void onSuccess(HttpResponse response) throws IOException {
        worker.handleResponse(response, dataProvider, settings);
    }

    @Override
    public void onFailure(IOException exception) {
        worker.syncOrRetry(dataProvider, settings, false);
    }
}
