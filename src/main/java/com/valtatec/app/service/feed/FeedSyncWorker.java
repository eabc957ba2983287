/*
 * Refreshes stored feed entries in the background. doWork picks feeds by category, by id or all,
 * fetches the first feed with a URL on the worker thread and enqueues the rest with
 * SyncResponseCallback. handleResponse parses each body, and an enabled scrape config sends the
 * records to fetchEntries, which trims them and queues one page request per entry via
 * FeedSyncTask. Otherwise saveEntries merges them into the entry table and then trims storage. An
 * I/O failure on the first feed falls back to syncFeed, and a 403 goes to a background task
 * through syncOrRetry.
 */
package com.valtatec.app.service.feed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.n_2;
import androidx.preference.PreferenceManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.internal.measurement.q5_2;
import com.google.gson.Gson;
import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.streaming.StreamData;

import app.data.DataProvider;
import app.data.entries.ExtendedRecord;
import app.data.entries.PlayerSettings;
import app.feed.FeedListParser;
import app.feed.FeedParser;
import app.feed.sync.FeedSyncTask;
import app.feed.sync.SyncResponseCallback;
import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.net.http.HttpResponse;
import app.net.http.HttpUrl;
import app.net.http.ResponseBody;

import scraper.FeedRequestFactory;
import connection.FeedRequestBuilder;

import sort.EntryComparator;

import html.HtmlDocument;

import call.HttpCall;

import remote.RemoteValues;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ads.AppPreferences;
import ads.AppUtils;
import ads.HttpClientHelper;
import util.RemoteConfig;
import ads.StreamHelper;

public class FeedSyncWorker extends Worker {

    /**
     * Set by the constructor and replaced by the application context in doWork when null; the
     * parsers, preferences and StreamHelper calls here read it.
     */
    public Context context;
    /**
     * Counts saveEntries calls on this worker that inserted rows and flagged a scroll to the top;
     * it starts at 1 and stops rising once past the remote limit.
     */
    public int pageCount = 1;

    public FeedSyncWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            if (this.context == null)
                this.context = getApplicationContext();

            DataProvider dataProvider = ((MyApplication) context).getDataProvider();
            final HttpClient httpClient = HttpClientHelper.createClient(15,
                    20, true);
            httpClient.dispatcher.setMaxRequests(3);

            List<PlayerSettings> playerSettingsList;

            // cat_id with is_category selects a category and feed_id a single feed; both ids
            // default to -1, and is_category wins when both are given.
            int catId = getInputData().getInt("cat_id", -1);
            int postId = getInputData().getInt("feed_id", -1);
            boolean isCategory = getInputData().getBoolean("is_category", false);

            if (isCategory)
                playerSettingsList = ((AppDatabase) dataProvider.database).feedDao().getFeedsByCategory(catId);
            else if (postId > 0)
                playerSettingsList = ((AppDatabase) dataProvider.database).feedDao().getFeedsById(postId);
            else
                playerSettingsList = ((AppDatabase) dataProvider.database).feedDao().getAllFeeds();
            // This is the only path that reports failure; every other path, including caught
            // exceptions, reports success.
            if (playerSettingsList == null || playerSettingsList.isEmpty())
                return Result.failure();

            // The first feed is fetched synchronously, the others are queued
            boolean isDefaultFeed = true;
            for (PlayerSettings settings : playerSettingsList) {
                try {
                    // The dateFormat field holds the URL that is fetched here; feeds where it is
                    // empty are skipped and do not count as the first feed.
                    if (!TextUtils.isEmpty(settings.dateFormat)) {
                        // The normalized URL is written back into the settings object, so syncFeed
                        // and the getScrapeConfig lookups later read the normalized value.
                        settings.dateFormat = AppUtils.normalizeUrl(settings.dateFormat);
                        if (isDefaultFeed) {
                            isDefaultFeed = false;
                            // Uri.encode leaves the listed characters, including / : ? & = and %,
                            // unescaped, so the URL keeps its structure and existing percent
                            // sequences are not escaped twice, while characters such as spaces are
                            // percent-encoded.
                            HttpRequest httpRequest = buildRequest(Uri.encode(settings.dateFormat, "@=&*+-_.,:!?()/~'%"));
                            HttpCall httpCall = new HttpCall(httpClient, httpRequest, false);
                            try {
                                // The first feed runs on the worker thread, so its entries are
                                // stored before the refreshed flag is set, and a network failure
                                // runs syncFeed on this thread as well.
                                handleResponse(httpCall.execute(), dataProvider, settings);
                            } catch (IOException e) {
                                syncOrRetry(dataProvider, settings, false);
                            }
                            // The flag goes to the feed when feed_id was given, otherwise to
                            // catId, which is -1 when all feeds were loaded; if buildRequest
                            // throws for the first feed, the flag is never set and no later feed
                            // takes this synchronous path.
                            if (postId > 0)
                                AppPreferences.setFeedRefreshed(context, postId, true);
                            else
                                AppPreferences.setCategoryRefreshed(context, catId, true);
                        } else {
                            HttpRequest httpRequest = buildRequest(Uri.encode(settings.dateFormat, "@=&*+-_.,:!?()/~'%"));
                            HttpCall httpCall = new HttpCall(httpClient, httpRequest, false);
                            // Later feeds are queued on the shared client, and
                            // SyncResponseCallback handles each reply on the client's threads,
                            // possibly after doWork has returned.
                            httpCall.enqueue(new SyncResponseCallback(this, dataProvider, settings));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        return Result.success();
    }

    /**
     * With isRetrying true, an n_2 task built from this worker, the feed and 5 runs on a
     * three-thread pool that is shut down right after, so the caller does not wait; otherwise
     * syncFeed runs on the calling thread.
     */
    public final void syncOrRetry(DataProvider dataProvider, PlayerSettings settings, boolean isRetrying) {
        if (isRetrying) {
            Executors.newSingleThreadExecutor();
            ExecutorService executor = Executors.newFixedThreadPool(3);
            new Handler(Looper.getMainLooper());
            executor.execute(new n_2(this, dataProvider,
                    settings, 5));
            executor.shutdown();
        } else
            syncFeed(dataProvider, settings);
    }

    /**
     * Fetches the feed URL with the HTML request builder, with ignoreContentType and
     * ignoreHttpErrors set, the remote-config user agent and a 10000 ms timeout; feedType 1 is
     * parsed with parseWordpressResponseReversed and other types by FeedListParser.
     */
    public final void syncFeed(DataProvider dataProvider, PlayerSettings settings) {
        try {
            boolean isImageFeed = settings.feedType == 1;

            FeedRequestBuilder requestBuilder = FeedRequestFactory
                    .connect(Uri.encode(settings.dateFormat, "@=&*+-_.,:!?()/~'%"));
            requestBuilder.request.ignoreContentType = true;
            requestBuilder.userAgent(RemoteConfig.getUserAgent(context));
            requestBuilder.request.ignoreHttpErrors = true;
            requestBuilder.timeout((int) TimeUnit.SECONDS.toMillis(10));
            HtmlDocument document = requestBuilder.get();
            ArrayList<ExtendedRecord> extendedRecords;
            if (isImageFeed)
                extendedRecords = FeedParser.parseWordpressResponseReversed(context, settings, document);
            else
                extendedRecords = new FeedListParser()
                        .parseDocument(context, settings, document);

            // The scrape config is looked up by feed URL, and image feeds always skip fetchEntries
            // even when it is enabled.
            Bundle bundle = AppUtils.getScrapeConfig(settings.dateFormat);
            if (bundle != null && bundle.getBoolean("is_enabled") && !isImageFeed) {
                fetchEntries(bundle, dataProvider,
                        settings, extendedRecords);
            } else
                saveEntries(dataProvider, extendedRecords);
        } catch (Exception ignored) {
        }
    }

    /**
     * Limits the parsed records to num_entries, removes the dropped ones from the entry table,
     * then requests each kept entry's page asynchronously; an empty list does nothing.
     */
    public final void fetchEntries(final Bundle bundle, final DataProvider dataProvider,
                                   final PlayerSettings settings, ArrayList<ExtendedRecord> extendedRecords) {
        try {
            if (!extendedRecords.isEmpty()) {
                int numEntries = extendedRecords.size();
                int numQuery = bundle.getInt("num_entries", 10);
                List<ExtendedRecord> relevantEntries = extendedRecords;
                // With 25 records and num_entries at its default of 10, the caller's list is
                // sorted in place with EntryComparator(3) and the first 10 are kept; with 10 or
                // fewer, nothing is sorted or deleted.
                if (numEntries > numQuery) {
                    Collections.sort(extendedRecords, new EntryComparator(3));
                    relevantEntries = extendedRecords.subList(0, numQuery);
                }

                // Entries beyond the limit are removed from the database
                ArrayList<String> uriOnSite = new ArrayList<>();
                for (ExtendedRecord extendedRecord : relevantEntries)
                    uriOnSite.add(extendedRecord.link);
                ArrayList<String> deleteList = new ArrayList<>();
                // Deletion is by link, so a dropped record sharing its link with a kept one stays
                // in the table.
                for (ExtendedRecord extendedRecord : extendedRecords) {
                    if (!uriOnSite.contains(extendedRecord.link))
                        deleteList.add(extendedRecord.link);
                }

                if (!deleteList.isEmpty())
                    ((AppDatabase) dataProvider.database).entryDao().deleteByLinks(deleteList);

                // Each kept entry gets its own client, request and FeedSyncTask callback, and a
                // failure for one entry is caught so the loop continues.
                for (ExtendedRecord extendedRecord : relevantEntries) {
                    String url = "";
                    try {
                        // num_fetch_at_once, default 3, becomes the request limit of this entry's
                        // client.
                        final int numFetchAtOnce = bundle.getInt("num_fetch_at_once", 3);
                        url = Uri.encode(extendedRecord.link, "@=&*+-_.,:!?()/~'%");
                        try {
                            // When url_protocol differs from the link's scheme, the scheme and
                            // "://" are cut off and url_protocol with "://" is prepended, so an
                            // http link with url_protocol "https" becomes the same link over
                            // https; each url_remove string is then deleted wherever it occurs,
                            // and a malformed URL skips both steps.
                            String protocol = bundle.getString("url_protocol");
                            ArrayList<String> blockedStream = bundle.getStringArrayList("url_remove");

                            URL urlObj = new URL(url);
                            if (!TextUtils.isEmpty(protocol) && !Objects.equals(protocol, urlObj.getProtocol()))
                                url = protocol + "://" + url.substring((urlObj.getProtocol() + "://").length());
                            if (blockedStream != null && !blockedStream.isEmpty()) {
                                for (String value : blockedStream)
                                    url = url.replace(value, "");
                            }
                        } catch (Exception ignored) {
                        }

                        String userAgent = RemoteConfig.getUserAgent(context);
                        ArrayList<String> headers = new ArrayList<>();
                        headers.add(String.format(Locale.US,
                                "User-Agent: %s", userAgent));

                        // createClientFromBundle reads the settings from a Bundle: one User-Agent
                        // header line, 15 under connection_timeout and 20 under read_timeout.
                        Bundle headerBundle = new Bundle();
                        headerBundle.putStringArrayList("headers", headers);
                        headerBundle.putLong("connection_timeout", 15L);
                        headerBundle.putLong("read_timeout", 20L);

                        final HttpClient httpClient = HttpClientHelper.createClientFromBundle(headerBundle);
                        httpClient.dispatcher.setMaxRequests(numFetchAtOnce);
                        HttpRequest httpRequest = buildRequest(url);
                        HttpCall httpCall = new HttpCall(httpClient, httpRequest, false);
                        httpCall.enqueue(new FeedSyncTask(this, dataProvider,
                                extendedRecord, settings, bundle));
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a default request for url; an unparsable URL throws NullPointerException from
     * requireNonNull, and every caller in this class catches it.
     */
    public final HttpRequest buildRequest(String url) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        HttpUrl httpUrl = HttpUrl.parse(url);
        Objects.requireNonNull(httpUrl);
        builder.url = httpUrl;
        return builder.build();
    }

    /**
     * A 403 schedules the background retry through syncOrRetry, only a successful response is
     * parsed, with the same image-feed test and scrape branch as syncFeed, and the stream and body
     * are closed in finally blocks whatever the outcome.
     */
    public final void handleResponse(HttpResponse response, DataProvider dataProvider, PlayerSettings settings) {
        ResponseBody responseBody = response.body;
        ArrayList<ExtendedRecord> entries;
        try {
            if (!response.isSuccessful()) {
                if (response.code == HttpURLConnection.HTTP_FORBIDDEN)
                    syncOrRetry(dataProvider, settings, true);
            }

            if (response.isSuccessful()) {
                boolean isImageFeed = settings.feedType == 1;
                try {
                    if (isImageFeed)
                        entries = FeedParser.parseWordpressStreamReversed(context, settings, responseBody.byteStream());
                    else
                        entries = new FeedListParser().parseStream(context, settings, responseBody.byteStream());

                    Bundle bundle = AppUtils.getScrapeConfig(settings.dateFormat);
                    if (bundle != null && bundle.getBoolean("is_enabled") && !isImageFeed) {
                        fetchEntries(bundle, dataProvider,
                                settings, entries);
                    } else
                        saveEntries(dataProvider, entries);
                } catch (Exception ignored) {
                } finally {
                    responseBody.byteStream().close();
                }
            }
        } catch (Exception ignored) {
        } finally {
            try {
                responseBody.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Merges records into the entry table, then trims stored entries to the storage limit and
     * handles expired and unmarked ids; an empty list skips all of this, including the trimming.
     */
    public final void saveEntries(DataProvider dataProvider, ArrayList<ExtendedRecord> extendedRecords) {
        if (!extendedRecords.isEmpty()) {
            ArrayList<ExtendedRecord> entriesToInsert = new ArrayList<>();
            ArrayList<ExtendedRecord> entriesToUpdate = new ArrayList<>();

            for (ExtendedRecord extendedRecord : extendedRecords) {
                StreamData blockedStream = null;
                boolean isBlocked = false;
                try {
                    try {
                        // A non-empty result of q5_2.s on the content is parsed as StreamData; on
                        // failure or an empty result isCountryBlocked receives null.
                        String streamJson = q5_2.s(extendedRecord.content);
                        if (!TextUtils.isEmpty(streamJson))
                            blockedStream = new Gson().fromJson(streamJson, StreamData.class);
                    } catch (Exception ignored) {
                    }
                    isBlocked = StreamHelper.isCountryBlocked(context, blockedStream);
                } catch (Exception ignored) {
                }

                // The StreamData is parsed again from the unchanged content, and streamInfo is
                // taken before content is overwritten, so it comes from the original content.
                try {
                    blockedStream = null;
                    try {
                        String streamJson = q5_2.s(extendedRecord.content);
                        if (!TextUtils.isEmpty(streamJson))
                            blockedStream = new Gson().fromJson(streamJson, StreamData.class);
                    } catch (Exception ignored) {
                    }

                    extendedRecord.title = StreamHelper.resolveTitle(blockedStream, extendedRecord.title);
                    extendedRecord.streamInfo = q5_2.s(extendedRecord.content);
                    extendedRecord.content = StreamHelper.resolveContent(blockedStream, extendedRecord.content);
                    extendedRecord.imageUrl = StreamHelper.resolveThumb(blockedStream, extendedRecord.imageUrl);
                } catch (Exception ignored) {
                }

                boolean isEntryAvailable = false;
                try {
                    int entryCount = ((AppDatabase) dataProvider.database).entryDao()
                            .countByLink(extendedRecord.feedId,
                                    extendedRecord.link);
                    if (entryCount > 0)
                        isEntryAvailable = true;
                } catch (Exception ignored) {
                }

                // A record matched only by title and publish date is neither inserted nor updated,
                // a failed count query counts as no match, and only unmatched, unblocked records
                // are inserted.
                if (!isEntryAvailable) {
                    isEntryAvailable = false;
                    try {
                        int entryCount = ((AppDatabase) dataProvider.database).entryDao()
                                .countByTitle(extendedRecord.feedId,
                                        extendedRecord.title,
                                        extendedRecord.pubDate);
                        if (entryCount > 0)
                            isEntryAvailable = true;
                    } catch (Exception ignored) {
                    }

                    if (!isEntryAvailable && !isBlocked)
                        entriesToInsert.add(extendedRecord);
                } else {
                    // A null from getByLink makes the copies below throw outside any try in this
                    // method, so saveEntries ends without writing either batch.
                    ExtendedRecord oldExtendedRecord = ((AppDatabase) dataProvider.database).entryDao()
                            .getByLink(extendedRecord.feedId,
                                    extendedRecord.link);

                    // The stored row keeps score, feed, category, publish date, author, link, read
                    // and bookmark state; media, comments, title, description, stream info,
                    // content, tags and image come from the fresh record.
                    ExtendedRecord clonedRecord = new ExtendedRecord();
                    clonedRecord.score = oldExtendedRecord.score;
                    clonedRecord.feedId = oldExtendedRecord.feedId;
                    clonedRecord.categoryId = oldExtendedRecord.categoryId;
                    clonedRecord.mediaUrl = extendedRecord.mediaUrl;
                    clonedRecord.mediaType = extendedRecord.mediaType;
                    clonedRecord.duration = extendedRecord.duration;
                    clonedRecord.commentsUrl = extendedRecord.commentsUrl;
                    clonedRecord.commentCount = extendedRecord.commentCount;
                    clonedRecord.title = extendedRecord.title;
                    clonedRecord.description = extendedRecord.description;
                    clonedRecord.pubDate = oldExtendedRecord.pubDate;
                    clonedRecord.author = oldExtendedRecord.author;
                    clonedRecord.streamInfo = extendedRecord.streamInfo;
                    clonedRecord.content = extendedRecord.content;
                    clonedRecord.link = oldExtendedRecord.link;
                    clonedRecord.tags = extendedRecord.tags;
                    clonedRecord.readState = oldExtendedRecord.readState;
                    clonedRecord.bookmarkState = oldExtendedRecord.bookmarkState;
                    clonedRecord.imageUrl = extendedRecord.imageUrl;

                    // A blocked stream's stored row is deleted by link instead of being updated.
                    if (isBlocked)
                        ((AppDatabase) dataProvider.database).entryDao().deleteByLink(oldExtendedRecord.link);
                    else
                        entriesToUpdate.add(clonedRecord);
                }
            }

            if (!entriesToInsert.isEmpty()) {
                ((AppDatabase) dataProvider.database).entryDao().insertAll(entriesToInsert);
                // A remote value below 1, such as 0, means 2: saves that insert rows flag a scroll
                // while pageCount is 1 or 2, and from pageCount 3 on they no longer do.
                int scrollLimit = (int) RemoteValues.getInstance().getLong("num_count_to_scroll_to_top");
                if (pageCount <= (scrollLimit < 1 ? 2 : scrollLimit)) {
                    pageCount++;
                    AppPreferences.markScrollEntryListToTop(context);
                }
            }
            if (!entriesToUpdate.isEmpty())
                ((AppDatabase) dataProvider.database).entryDao().updateAll(entriesToUpdate);


            // The storage limit defaults to 1500 entries when the preference is unset.
            int numEntries = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("items_storage_limit", 1500);

            // Keep only the stored entries that fit in the storage limit
            try {
                // With the limit at 1500 and 1600 stored ids, numEntries becomes 1499 and indices
                // 1500 to 1599 are deleted, keeping the first 1500 ids in the order getAllIds
                // returns them.
                List<Integer> previouslyStoredEntries = ((AppDatabase) dataProvider.database).entryDao().getAllIds();
                if (previouslyStoredEntries != null && !previouslyStoredEntries.isEmpty()
                        && previouslyStoredEntries.size() > numEntries) {
                    numEntries--;
                    ArrayList<Integer> storageEntriesToDelete = new ArrayList<>();
                    for (int i = 0; i < previouslyStoredEntries.size(); i++) {
                        if (i > numEntries)
                            storageEntriesToDelete.add(previouslyStoredEntries.get(i));
                    }

                    ((AppDatabase) dataProvider.database).entryDao()
                            .deleteByIds(storageEntriesToDelete);
                }
            } catch (Exception ignored) {
            }

            try {
                List<Integer> entryIds = ((AppDatabase) dataProvider.database).entryDao()
                        .getExpiredIds();
                try {
                    if (entryIds != null && !entryIds.isEmpty())
                        dataProvider.deleteAll(entryIds);

                    // Every id returned by getUnmarkedIds gets mark value 1 in a single call.
                    List<Integer> videoIds = ((AppDatabase) dataProvider.database).entryDao()
                            .getUnmarkedIds();
                    if (videoIds != null && !videoIds.isEmpty())
                        ((AppDatabase) dataProvider.database).entryDao()
                                .setMarked(1, videoIds);
                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
            }
        }
    }
}
