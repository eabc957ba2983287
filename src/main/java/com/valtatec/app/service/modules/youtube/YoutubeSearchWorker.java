/*
 * Runs a WorkManager background job that searches YouTube for the "search_query" input, looks up
 * details for the videos it finds, and stores them as VideoEntry rows through the app database's
 * videoEntryDao. doWork makes two REST calls in a chain. The first is a search call, paged by a
 * token kept in AppPreferences, and its item ids are joined by commas into one details call. The
 * details result is turned into entries by toVideoEntries. The stored next-page token is state
 * shared between runs: each successful search overwrites or clears it, and a later run with
 * "is_load_more" set reads it back. When a first-page search yields nothing, the worker fails and
 * returns the flag from createWebviewInput as output.
 */
package com.valtatec.app.service.modules.youtube;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.youtube.YoutubeRestClient;
import com.valtatec.app.api.youtube.model.search.SearchItem;
import com.valtatec.app.api.youtube.model.search.SearchItemId;
import com.valtatec.app.api.youtube.model.search.YoutubeSearch;
import com.valtatec.app.api.youtube.model.videos.Item;
import com.valtatec.app.api.youtube.model.videos.Snippet;
import com.valtatec.app.api.youtube.model.videos.Video;
import com.valtatec.app.db.AppDatabase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;
import ads.TimeUtils;

import app.data.DataProvider;

import entity.VideoEntry;

import lh.a0_2;

public class YoutubeSearchWorker extends Worker {
    public YoutubeSearchWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            final Context mContext = getApplicationContext();
            final DataProvider dataProvider = ((MyApplication) mContext).getDataProvider();

            // The query and the load-more flag come from the work request's input Data; a missing
            // "is_load_more" counts as a first-page search.
            final String query = getInputData().getString("search_query");
            final boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
            // This token was saved by an earlier run. If it is empty, a load-more request falls
            // through to the first-page call below.
            final String nextPageToken = AppPreferences.getYoutubeNextPageToken(mContext);
            final String androidApiKey = RemoteConfig.apiAndroidDeveloperKey();
            String countryCode = AppUtils.getCountryCode(mContext);
            // An empty country code would reach the API as-is, so "US" is used as the region
            // instead.
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "US";
            }

            // Both calls ask for 20 results; only the load-more branch passes the stored page
            // token.
            a0_2 response = null;
            if (isLoadMore && !TextUtils.isEmpty(nextPageToken)) {
                response = YoutubeRestClient.getYoutubeInterface().getSearchedVideos(query, androidApiKey, countryCode, nextPageToken, 20).execute();
            } else {
                response = YoutubeRestClient.getYoutubeInterface().getSearchedVideos(query, androidApiKey, countryCode, 20).execute();
            }

            ArrayList<String> listIds = null;
            // The search result is read only when response.a() holds and response.b is non-null;
            // otherwise listIds stays null.
            if (response.a() && response.b != null) {
                final YoutubeSearch searchResult = (YoutubeSearch) response.b;
                final String mPageToken = searchResult.nextPageToken;
                final String mAppNextPageToken = AppPreferences.getYoutubeNextPageToken(mContext);
                // A response with no token clears the stored one to "", so the next load-more run
                // fetches the first page again instead of reusing a stale token.
                if (!TextUtils.isEmpty(mPageToken)) {
                    if (!mAppNextPageToken.equalsIgnoreCase(mPageToken)) {
                        AppPreferences.saveYoutubeNextPageToken(mContext, mPageToken);
                    }
                } else {
                    AppPreferences.saveYoutubeNextPageToken(mContext, "");
                }

                // Search items without an id object or with an empty videoId are skipped, so
                // listIds holds only usable ids and may end up empty.
                listIds = new ArrayList<>();
                if (searchResult.items != null && !searchResult.items.isEmpty()) {
                    for (SearchItem item : searchResult.items) {
                        final SearchItemId id = item.id;
                        if (id != null) {
                            final String videoId = id.videoId;
                            if (!TextUtils.isEmpty(videoId)) {
                                listIds.add(videoId);
                            }
                        }
                    }
                }
            }

            // An empty result is only a failure for a first-page search. A load-more run that
            // finds nothing falls through to success, and the entries already stored stay as they
            // are.
            if (listIds == null || listIds.isEmpty()) {
                if (!isLoadMore) {
                    Data inputData = createWebviewInput();
                    return Result.failure(inputData);
                }
            } else {
                // For example, ids ["a1", "b2"] become "a1,b2", so one details call covers the
                // whole page.
                final String videoIds = TextUtils.join(",", listIds);
                //get searched video details
                final a0_2 niResp = YoutubeRestClient.getYoutubeInterface().getVideoDetails(videoIds, androidApiKey).execute();
                if (response.a()) {
                    if (niResp.b != null) {
                        // A non-empty list of entries is inserted in a single insertAll call. If
                        // every item failed conversion, the result is treated the same as having
                        // no results.
                        ArrayList<VideoEntry> entries = toVideoEntries((Video) niResp.b);
                        if (!entries.isEmpty()) {
                            ((AppDatabase) dataProvider.database).videoEntryDao().insertAll(entries);
                        } else if (!isLoadMore) {
                            Data inputData = createWebviewInput();
                            return Result.failure(inputData);
                        }
                    } else if (!isLoadMore) {
                        Data inputData = createWebviewInput();
                        return Result.failure(inputData);
                    }
                } else if (!isLoadMore) {
                    Data inputData = createWebviewInput();
                    return Result.failure(inputData);
                }
            }

        } catch (Exception e) {
            // Any exception from either call or from the insert ends here. The searching flag is
            // cleared and the failure carries no output data, so no WebView fallback is requested
            // on this path.
            AppPreferences.setYoutubeSearching(getApplicationContext(), false);
            return Result.failure();
        }

        AppPreferences.setYoutubeSearching(getApplicationContext(), false);
        return Result.success();
    }

    /**
     * Builds one VideoEntry per details item. A missing items list yields an empty list instead of
     * an error.
     */
    public static ArrayList toVideoEntries(Video res) {
        ArrayList<VideoEntry> entries = new ArrayList<>();

        // This pattern groups digits by thousands, for use when AppUtils.formatNumber formats the
        // view count.
        final DecimalFormat mFormat = new DecimalFormat("#,###,###,###,###");

        if (res.items != null && !res.items.isEmpty()) {
            for (Item item : res.items) {
                // An exception inside the loop, for example from a null snippet, drops only that
                // item and leaves the rest of the page intact.
                try {
                    VideoEntry videoEntry = new VideoEntry();
                    final Snippet snippet = item.snippet;

                    final String publishAt = snippet.publishedAt;
                    final String liveBroadcastContent = snippet.liveBroadcastContent;
                    final long publishTimestamp = TimeUtils.toMillis(publishAt, true);

                    boolean isLive = false;
                    if (!TextUtils.isEmpty(liveBroadcastContent)) {
                        isLive = liveBroadcastContent.equalsIgnoreCase("live");
                    }

                    String channelTitle = "";
                    String channelId = "";
                    // The channel title and id are filled in only when the snippet has a non-empty
                    // channelId; otherwise both stay "".
                    if (!TextUtils.isEmpty(item.snippet.channelId)) {
                        channelTitle = snippet.channelTitle;
                        channelId = snippet.channelId;
                    }

                    String duration = "";
                    if (item.contentDetails != null) {
                        duration = TimeUtils.formatDuration(item.contentDetails.duration);
                        if (!TextUtils.isEmpty(duration)) {
                            //break duration into parts
                            final String[] durationCodes = TextUtils.split(duration, "\\:");
                            if (durationCodes != null && durationCodes.length > 0) {
                                final String hour = durationCodes[0];
                                if (hour.startsWith("0")) {
                                    duration = duration.substring(1);
                                }
                            }
                        }
                    }

                    // A live broadcast shows "LIVE" in place of any duration computed above.
                    if (isLive) {
                        duration = "LIVE";
                    }

                    String viewCount = "";
                    if (item.statistics != null) {
                        viewCount = item.statistics.viewCount;
                        if (!TextUtils.isEmpty(viewCount)) {
                            // If formatting fails, the raw viewCount string from the API is kept.
                            try {
                                viewCount = AppUtils.formatNumber(mFormat, viewCount);
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    String thumbnail = "";
                    // The largest available thumbnail is chosen, trying maxres, then standard,
                    // then high. When none of them is present, the URL stays "".
                    if (snippet.thumbnails != null) {
                        if (snippet.thumbnails.maxres != null) {
                            thumbnail = snippet.thumbnails.maxres.url;
                        } else if (snippet.thumbnails.standard != null) {
                            thumbnail = snippet.thumbnails.standard.url;
                        } else if (snippet.thumbnails.high != null) {
                            thumbnail = snippet.thumbnails.high.url;
                        }
                    }

                    videoEntry.id = item.id;
                    videoEntry.title = snippet.title;
                    videoEntry.channelTitle = channelTitle;
                    videoEntry.channelId = channelId;
                    videoEntry.publishedAt = publishAt;
                    videoEntry.timestamp = publishTimestamp;
                    // The live flag is stored as an int, 1 for live and 0 otherwise.
                    videoEntry.live = isLive ? 1 : 0;
                    videoEntry.duration = duration;
                    videoEntry.viewCount = viewCount;
                    videoEntry.thumbnailUrl = thumbnail;

                    entries.add(videoEntry);
                } catch (Exception ignored) {
                }
            }
        }

        return entries;
    }

    // Output flag telling the caller to fall back to a WebView search
    public static Data createWebviewInput() {
        // The map holds only this single boolean key, which doWork attaches to its first-page
        // failures.
        Map<String, Object> data = new HashMap<>();
        data.put("is_search_with_webview", true);
        return new Data(data);
    }
}
