/*
 * Searches each feed returned by the search-feed query and stores the matching posts in the
 * search-entry table. doWork can move a requested feed to the front, then calls fetchAndProcess
 * for each feed until the list ends or a cancel trigger changes. fetchAndProcess requests the
 * feed's search URL on a shared client, and handleResponse parses a successful body with the
 * Blogger or WordPress parser before saveEntries merges the records. The parser is chosen by
 * whether the feed has a title. A 403 or an I/O failure hands the feed to a background retry task,
 * and loadBloggerFeed fetches the same URL through an HTML request builder and also ends in
 * saveEntries.
 */
package com.valtatec.app.service.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.internal.measurement.q5_2;
import com.google.gson.Gson;
import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.streaming.StreamData;

import app.data.DataProvider;
import app.data.entries.PlayerSettings;
import app.data.entries.TimedRecord;
import app.dispatch2.FeedRunnable;
import app.feed.FeedParser;
import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.net.http.HttpResponse;
import app.net.http.HttpUrl;
import app.net.http.ResponseBody;

import scraper.FeedRequestFactory;
import connection.FeedRequestBuilder;

import html.HtmlDocument;

import retry.SearchRetryTask;

import call.HttpCall;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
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

public class FeedSearchWorker extends Worker {

    /**
     * Set by the constructor and replaced by the application context in doWork when null; the
     * parsers, StreamHelper, preference and remote-config calls in this class all read it.
     */
    public Context context;

    public FeedSearchWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            if (this.context == null)
                this.context = getApplicationContext();

            // The cast requires the context to be a MyApplication; a ClassCastException here falls
            // into the outer catch and the worker still reports success.
            DataProvider dataProvider = ((MyApplication) context).getDataProvider();

            // The query is passed unchanged to the URL builders, and a missing feed_id gives -1,
            // which skips the reordering below.
            String encodedSearchQuery = getInputData().getString("search_query");
            int catId = getInputData().getInt("feed_id", -1);

            boolean isFirst = true;
            // One client is reused for every feed's synchronous call, with its dispatcher limited
            // to three requests.
            final HttpClient httpClient = HttpClientHelper.createClient(15, 20, true);
            httpClient.dispatcher.setMaxRequests(3);

            List<PlayerSettings> playerSettings = ((AppDatabase) dataProvider.database).feedDao().getSearchFeeds();
            if (playerSettings != null && !playerSettings.isEmpty()) {
                if (catId > 0) {
                    // Move the requested feed to the front of the list
                    try {
                        // The feed with id catId supplies a quality key, and the feed stored under
                        // that key is the one moved; a null from getFeedById throws into the catch
                        // and leaves the original order, and a null from getFeedByKey skips the
                        // move.
                        String feedString = ((AppDatabase) dataProvider.database).feedDao().getFeedById(catId).quality;
                        PlayerSettings feedTitle = ((AppDatabase) dataProvider.database).feedDao().getFeedByKey(feedString);
                        if (feedTitle != null) {
                            // Every feed with the same quality is removed first so the moved feed
                            // appears once, e.g. [A, B, C] with B matching becomes [B, A, C].
                            Iterator<PlayerSettings> iterator = playerSettings.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().quality.equals(feedTitle.quality)) {
                                    iterator.remove();
                                }
                            }
                            playerSettings.add(0, feedTitle);
                        }
                    } catch (Exception ignored) {
                    }
                }

                try {
                    // The trigger is read once before the loop and again before each feed; a
                    // change to the stored value from elsewhere makes the two differ and ends the
                    // search.
                    String cancelWorkerTrigger = PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("cancel_worker_trigger", "");
                    for (PlayerSettings settings : playerSettings) {
                        try {
                            // A changed trigger means this search was cancelled
                            String triggerKey = PreferenceManager.getDefaultSharedPreferences(context)
                                    .getString("cancel_worker_trigger", "");
                            if (Objects.equals(cancelWorkerTrigger, triggerKey))
                                fetchAndProcess(dataProvider, httpClient, settings, encodedSearchQuery);
                            else {
                                ((AppDatabase) dataProvider.database).searchEntryDao().deleteAll();
                                break;
                            }

                            // The entry list is flagged to scroll to the top only once, after the
                            // first feed; a runtime exception out of fetchAndProcess skips this
                            // and leaves it for the next feed.
                            if (isFirst) {
                                isFirst = false;
                                try {
                                    AppPreferences.markScrollEntryListToTop(context);
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
            }

        } catch (Exception ignored) {
        }
        // Every path, including an empty feed list or a caught exception, reports success, so
        // WorkManager does not rerun this work.
        return Result.success();
    }

    public final void fetchAndProcess(final DataProvider dataProvider, final HttpClient httpClient,
                                      final PlayerSettings settings, final String encodedSearchQuery) {
        try {
            // A feed with an empty title uses the plain search URL and a titled one the Blogger
            // search URL; handleResponse applies the same title test to pick its parser, so the
            // two must stay in step.
            String url = TextUtils.isEmpty(settings.title) ? AppUtils.buildSearchUrl(encodedSearchQuery, settings)
                    : AppUtils.buildBloggerSearchUrl(encodedSearchQuery, settings);

            HttpRequest.Builder builder = new HttpRequest.Builder();
            HttpUrl httpUrl = HttpUrl.parse(url);
            // An unparsable URL throws a NullPointerException here, which is not the IOException
            // caught below and so reaches doWork's per-feed catch.
            Objects.requireNonNull(httpUrl);
            builder.url = httpUrl;

            HttpRequest httpRequest = builder.build();
            HttpCall httpCall = new HttpCall(httpClient, httpRequest, false);
            HttpResponse response = httpCall.execute();
            // A forbidden response is retried in the background
            if (!response.isSuccessful() && (response.code == HttpURLConnection.HTTP_FORBIDDEN)) {
                Executors.newSingleThreadExecutor().shutdown();
                ExecutorService executor = Executors.newFixedThreadPool(3);
                new Handler(Looper.getMainLooper());
                // On 403 a SearchRetryTask is queued on a three-thread pool that is shut down at
                // once; shutdown still lets the already queued task run.
                executor.execute(new SearchRetryTask(this, dataProvider, settings, encodedSearchQuery, 1));
                executor.shutdown();
            }

            // Also reached after a 403, but handleResponse then only closes the body because the
            // response is unsuccessful.
            handleResponse(response, dataProvider, settings);
        } catch (IOException e) {
            Executors.newSingleThreadExecutor().shutdown();
            ExecutorService executor = Executors.newFixedThreadPool(3);
            new Handler(Looper.getMainLooper());
            // A network failure during execute leaves no response to parse, so the feed goes to a
            // FeedRunnable on a fresh pool the same way.
            executor.execute(new FeedRunnable(this, dataProvider, settings, encodedSearchQuery, 1));
            executor.shutdown();
        }
    }

    /**
     * Only a successful response is parsed; any parse or save exception is swallowed, and the
     * outer finally closes the body whatever happened.
     */
    public final void handleResponse(HttpResponse response, DataProvider dataProvider, PlayerSettings settings) {
        ResponseBody responseBody = response.body;
        ArrayList<TimedRecord> entries;
        try {
            if (response.isSuccessful()) {
                boolean isBlogger = !TextUtils.isEmpty(settings.title);
                try {
                    if (isBlogger)
                        entries = FeedParser.parseBloggerStream(context, settings, responseBody.byteStream());
                    else
                        entries = FeedParser.parseWordpressStream(context, settings, responseBody.byteStream());
                    saveEntries(dataProvider, entries);
                } catch (Exception ignored) {
                } finally {
                    // The stream is closed even when parsing or saving fails.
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
     * Fetches the same search URL as fetchAndProcess but through the HTML request builder, with
     * ignoreContentType set, the remote-config user agent and a 10-second timeout passed as 10000
     * milliseconds; every exception is swallowed and nothing is saved.
     */
    public final void loadBloggerFeed(final DataProvider dataProvider, final PlayerSettings settings,
                                      final String encodedSearchQuery) {
        try {
            boolean isBlogger = !TextUtils.isEmpty(settings.title);
            String endPoint = isBlogger ? AppUtils.buildBloggerSearchUrl(encodedSearchQuery, settings)
                    : AppUtils.buildSearchUrl(encodedSearchQuery, settings);

            FeedRequestBuilder requestBuilder = FeedRequestFactory.connect(endPoint);
            requestBuilder.request.ignoreContentType = true;
            requestBuilder.userAgent(RemoteConfig.getUserAgent(context));
            requestBuilder.timeout((int) TimeUnit.SECONDS.toMillis(10));

            HtmlDocument document = requestBuilder.get();
            ArrayList<TimedRecord> entries;
            if (isBlogger) {
                // For a Blogger feed the body text is read as JSON into a BloggerPost and its
                // items become records; malformed or empty JSON ends in the catch, saving nothing.
                String json = document.body().text();
                BloggerPost bloggerPost = new Gson().fromJson(json, BloggerPost.class);
                entries = FeedParser.fromBloggerItems(context, settings, bloggerPost.items);
            } else
                entries = FeedParser.parseWordpressResponse(context, settings, document);

            saveEntries(dataProvider, entries);
        } catch (Exception ignored) {
        }
    }

    /**
     * Merges records into the search-entry table, checking each against its feed's stored rows
     * first by link and then by title and publish date; an empty list does nothing.
     */
    public final void saveEntries(DataProvider dataProvider, ArrayList<TimedRecord> records) {
        if (!records.isEmpty()) {
            ArrayList<TimedRecord> entriesToInsert = new ArrayList<>();
            ArrayList<TimedRecord> entriesToUpdate = new ArrayList<>();
            for (TimedRecord entry : records) {
                StreamData streamData = null;
                boolean isBlocked = false;
                try {
                    try {
                        // A non-empty result of q5_2.s on the content is parsed as StreamData;
                        // when that fails or is empty, isCountryBlocked receives null.
                        String streamJson = q5_2.s(entry.content);
                        if (!TextUtils.isEmpty(streamJson))
                            streamData = new Gson().fromJson(streamJson, StreamData.class);
                    } catch (Exception ignored) {
                    }
                    isBlocked = StreamHelper.isCountryBlocked(context, streamData);
                } catch (Exception ignored) {
                }

                try {
                    // The StreamData is parsed again from the still unchanged content; streamInfo
                    // is set before content is overwritten, so it comes from the original content.
                    streamData = null;
                    try {
                        String streamJson = q5_2.s(entry.content);
                        if (!TextUtils.isEmpty(streamJson))
                            streamData = new Gson().fromJson(streamJson, StreamData.class);
                    } catch (Exception ignored) {
                    }

                    entry.title = StreamHelper.resolveTitle(streamData, entry.title);
                    entry.streamInfo = q5_2.s(entry.content);
                    entry.content = StreamHelper.resolveContent(streamData, entry.content);
                    entry.imageUrl = StreamHelper.resolveThumb(streamData, entry.imageUrl);
                } catch (Exception ignored) {
                }

                boolean isEntryAvailable = false;
                try {
                    int numCount = ((AppDatabase) dataProvider.database).searchEntryDao()
                            .countByLink(entry.feedId, entry.link);
                    if (numCount > 0)
                        isEntryAvailable = true;
                } catch (Exception ignored) {
                }

                // A record whose link is unknown but whose title and publish date match a stored
                // row is neither inserted nor updated; only records unmatched by both checks and
                // not blocked are inserted, and a failing count query counts as no match.
                if (!isEntryAvailable) {
                    isEntryAvailable = false;
                    try {
                        int numCount = ((AppDatabase) dataProvider.database).searchEntryDao()
                                .countByTitle(entry.feedId, entry.title, entry.pubDate);
                        if (numCount > 0)
                            isEntryAvailable = true;
                    } catch (Exception ignored) {
                    }

                    if (!isEntryAvailable && !isBlocked)
                        entriesToInsert.add(entry);
                } else {
                    // If getByLink returns null, the field copies below throw outside any try in
                    // this method, so the exception leaves saveEntries and neither batch is
                    // written.
                    TimedRecord recordObj = ((AppDatabase) dataProvider.database).searchEntryDao()
                            .getByLink(entry.feedId, entry.link);

                    // The stored row supplies score, feed id, publish date, author, link, read and
                    // bookmark state and timestamp, and the fresh record supplies media, comments,
                    // title, description, stream info, content, image and tags, so user state
                    // survives the refresh.
                    TimedRecord clonedRecord = new TimedRecord();
                    clonedRecord.score = recordObj.score;
                    clonedRecord.feedId = recordObj.feedId;
                    clonedRecord.mediaUrl = entry.mediaUrl;
                    clonedRecord.mediaType = entry.mediaType;
                    clonedRecord.duration = entry.duration;
                    clonedRecord.commentsUrl = entry.commentsUrl;
                    clonedRecord.commentCount = entry.commentCount;
                    clonedRecord.title = entry.title;
                    clonedRecord.description = entry.description;
                    clonedRecord.pubDate = recordObj.pubDate;
                    clonedRecord.author = recordObj.author;
                    clonedRecord.streamInfo = entry.streamInfo;
                    clonedRecord.content = entry.content;
                    clonedRecord.link = recordObj.link;
                    clonedRecord.imageUrl = entry.imageUrl;
                    clonedRecord.tags = entry.tags;
                    clonedRecord.readState = recordObj.readState;
                    clonedRecord.bookmarkState = recordObj.bookmarkState;
                    clonedRecord.timestamp = recordObj.timestamp;

                    entriesToUpdate.add(clonedRecord);
                    if (isBlocked)
                        ((AppDatabase) dataProvider.database).searchEntryDao().deleteByLink(recordObj.link);
                    else
                        entriesToUpdate.add(clonedRecord);
                }
            }

            // Both batches are written after the loop, so the lookups never see rows from the same
            // call; two records with the same new link are both inserted.
            if (!entriesToInsert.isEmpty())
                ((AppDatabase) dataProvider.database).searchEntryDao().insertAll(entriesToInsert);
            if (!entriesToUpdate.isEmpty())
                ((AppDatabase) dataProvider.database).searchEntryDao().updateAll(entriesToUpdate);
        }
    }
}
