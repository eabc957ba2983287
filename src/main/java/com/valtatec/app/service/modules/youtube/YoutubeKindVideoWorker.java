/*
 * Fetches the videos of one YouTube channel or playlist and stores them as VideoEntity rows tagged
 * with the integer kind from the input data. doWork requests one page of 20 from the channel or
 * playlist listing, keeps the next-page token per kind in AppPreferences, and collects the video
 * ids. It then fetches their details in one comma-joined request and turns them into entities with
 * parseVideos. saveVideos splits entities into inserts and updates keyed by kind and videoId. When
 * a first load yields nothing, loadRssFeed reads the feed for the same id and saves through
 * saveVideos too.
 */
package com.valtatec.app.service.modules.youtube;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.internal.measurement.q5_2;
import com.valtatec.app.MyApplication;
import com.valtatec.app.api.youtube.YoutubeRestClient;
import com.valtatec.app.api.youtube.model.playlistitems.PContentDetails;
import com.valtatec.app.api.youtube.model.playlistitems.Playlist;
import com.valtatec.app.api.youtube.model.playlistitems.PlaylistItem;
import com.valtatec.app.api.youtube.model.search.channel.Channel;
import com.valtatec.app.api.youtube.model.search.channel.ChannelItem;
import com.valtatec.app.api.youtube.model.search.channel.ChannelItemId;
import com.valtatec.app.api.youtube.model.videos.ContentDetails;
import com.valtatec.app.api.youtube.model.videos.High;
import com.valtatec.app.api.youtube.model.videos.Item;
import com.valtatec.app.api.youtube.model.videos.Maxres;
import com.valtatec.app.api.youtube.model.videos.Snippet;
import com.valtatec.app.api.youtube.model.videos.Standard;
import com.valtatec.app.api.youtube.model.videos.Statistics;
import com.valtatec.app.api.youtube.model.videos.Thumbnails;
import com.valtatec.app.api.youtube.model.videos.Video;
import com.valtatec.app.db.AppDatabase;

import app.video.VideoEntity;

import app.feed.FeedListParser;

import hh.h_2;
import hh.l_2;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AppConfig;
import ads.AppPreferences;
import ads.AppUtils;
import ads.TimeUtils;

import config.RemoteConfig;

import lh.a0_2;

import app.data.DataProvider;

public class YoutubeKindVideoWorker extends Worker {

    /**
     * Holds the constructor's context; doWork swaps in the application context only when it is
     * null. loadRssFeed reads it for the user agent.
     */
    public Context context;

    public YoutubeKindVideoWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }

        // kind keys the page token, the searching flag and every stored row; it defaults to 0 when
        // absent.
        int kind = getInputData().getInt("id", 0);

        try {
            DataProvider provider = ((MyApplication) context).getDataProvider();
            String apiKey = AppConfig.getYoutubeApiKey();
            String regionCode = AppUtils.getRegionCode(context);
            // An empty region code falls back to "US".
            if (TextUtils.isEmpty(regionCode)) {
                regionCode = "US";
            }

            String id = getInputData().getString("unique_id");
            // Without flags the worker treats the id as a channel and loads the first page.
            boolean isChannel = getInputData().getBoolean("is_channel", true);
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
            // The token saved by the previous page is read before the request.
            String nextPageToken = AppPreferences.getIndexedYoutubeNextPageToken(context, kind);

            ArrayList<String> videoIds = null;
            if (isChannel) {
                a0_2 response;
                // The stored token is used only for load-more with a non-empty token. A load-more
                // after the last page therefore refetches page one.
                if (isLoadMore && !TextUtils.isEmpty(nextPageToken)) {
                    response = YoutubeRestClient.getYoutubeInterface()
                            .getChannelVideos(id, apiKey, regionCode, nextPageToken, 20)
                            .execute();
                } else {
                    response = YoutubeRestClient.getYoutubeInterface()
                            .getChannelVideos(id, apiKey, regionCode, 20)
                            .execute();
                }
                if (response.a()) {
                    Channel channel = (Channel) response.b;
                    if (channel != null) {
                        String nextToken = channel.nextPageToken;
                        // Re-read so a non-empty token is written only when it differs, ignoring
                        // case, from the stored one.
                        final String currentToken = AppPreferences.getIndexedYoutubeNextPageToken(context, kind);
                        if (!TextUtils.isEmpty(nextToken)) {
                            if (!currentToken.equalsIgnoreCase(nextToken)) {
                                // save next page token
                                AppPreferences.saveIndexedYoutubeNextPageToken(context, nextToken, kind);
                            }
                        } else {
                            // save empty page token
                            AppPreferences.saveIndexedYoutubeNextPageToken(context, "", kind);
                        }
                        // The list is created only when the body is non-null. Otherwise it stays
                        // null and the check after the listing sends a first load to RSS.
                        videoIds = new ArrayList<>();
                        List<ChannelItem> items = channel.items;
                        if (items != null && !items.isEmpty()) {
                            for (ChannelItem channelItem : items) {
                                // Search results carry the video id in id.videoId; results without
                                // one, such as non-video entries, are skipped.
                                ChannelItemId itemId = channelItem.id;
                                if (itemId != null) {
                                    String videoId = itemId.videoId;
                                    if (!TextUtils.isEmpty(videoId)) {
                                        videoIds.add(videoId);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                a0_2 response;
                // Same paging rules as the channel branch, using the playlist endpoint.
                if (isLoadMore && !TextUtils.isEmpty(nextPageToken)) {
                    response = YoutubeRestClient.getYoutubeInterface()
                            .getPlaylistVideos(id, apiKey, regionCode, nextPageToken, 20)
                            .execute();
                } else {
                    response = YoutubeRestClient.getYoutubeInterface()
                            .getPlaylistVideos(id, apiKey, regionCode, 20)
                            .execute();
                }
                if (response.a()) {
                    Playlist playlist = (Playlist) response.b;
                    if (playlist != null) {
                        String nextToken = playlist.nextPageToken;
                        final String currentToken = AppPreferences.getIndexedYoutubeNextPageToken(context, kind);
                        if (!TextUtils.isEmpty(nextToken)) {
                            if (!currentToken.equalsIgnoreCase(nextToken)) {
                                // save next page token
                                AppPreferences.saveIndexedYoutubeNextPageToken(context, nextToken, kind);
                            }
                        } else {
                            // save empty page token
                            AppPreferences.saveIndexedYoutubeNextPageToken(context, "", kind);
                        }
                        videoIds = new ArrayList<>();
                        List<PlaylistItem> items = playlist.items;
                        if (items != null && !items.isEmpty()) {
                            for (PlaylistItem playlistItem : items) {
                                // Playlist items carry the video id in contentDetails.videoId
                                // rather than in the item id.
                                PContentDetails contentDetails = playlistItem.contentDetails;
                                if (contentDetails != null) {
                                    String videoId = contentDetails.videoId;
                                    if (!TextUtils.isEmpty(videoId)) {
                                        videoIds.add(videoId);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The RSS fallback runs when there are no ids, when apiResponse.a() is false, when the
            // body is null, or when no item parses. It runs only if this is not a load-more, so a
            // failed load-more writes nothing.
            if (videoIds != null && !videoIds.isEmpty()) {
                a0_2 apiResponse = YoutubeRestClient.getYoutubeInterface()
                        .getVideoDetails(TextUtils.join(",", videoIds), apiKey).execute();
                if (apiResponse.a()) {
                    Video video = (Video) apiResponse.b;
                    if (video != null) {
                        // Every entity is tagged with kind so rows from different channels or
                        // playlists stay apart.
                        ArrayList<VideoEntity> videos = parseVideos(kind, video);
                        if (!videos.isEmpty()) {
                            saveVideos(provider, videos);
                        } else if (!isLoadMore) {
                            // try to load via rss
                            loadRssFeed(provider, kind, id, isChannel);
                        }
                    } else if (!isLoadMore) {
                        // try to load via rss
                        loadRssFeed(provider, kind, id, isChannel);
                    }
                } else if (!isLoadMore) {
                    // try to load via rss
                    loadRssFeed(provider, kind, id, isChannel);
                }
            } else if (!isLoadMore) {
                // try to load via rss
                loadRssFeed(provider, kind, id, isChannel);
            }
        } catch (Exception e) {
            // The searching flag is cleared on both exits so it does not stay set after a failure.
            AppPreferences.setIndexedYoutubeSearching(context, kind, false);
            return Result.failure();
        }
        AppPreferences.setIndexedYoutubeSearching(context, kind, false);
        return Result.success();
    }

    /**
     * Builds one entity per API item and never returns null. An item that throws, such as one with
     * a null snippet, is skipped, so the list can be shorter than the response.
     */
    public static ArrayList<VideoEntity> parseVideos(int kind, Video video) {
        ArrayList<VideoEntity> videos = new ArrayList<>();
        // The pattern groups digits in threes for the view counts below.
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###,###,###");
        List<Item> items = video.items;
        if (items != null && !items.isEmpty()) {
            Snippet snippet;
            High high;
            Standard standard;
            Maxres maxres;
            for (Item videoItem : items) {
                try {
                    snippet = videoItem.snippet;
                    String publishedAt = snippet.publishedAt;
                    String broadcast = snippet.liveBroadcastContent;
                    long timeMillis = TimeUtils.parseDate(publishedAt, true);
                    boolean isLive = false;
                    // Only a liveBroadcastContent of "live", in any case, marks the video live.
                    if (!TextUtils.isEmpty(broadcast) && broadcast.equalsIgnoreCase("live")) {
                        isLive = true;
                    }
                    String channelTitle = "";
                    String channelId = "";
                    // Channel title is taken only when channelId is non-empty, so the two are
                    // empty together.
                    if (!TextUtils.isEmpty(videoItem.snippet.channelId)) {
                        channelTitle = videoItem.snippet.channelTitle;
                        channelId = videoItem.snippet.channelId;
                    }
                    String duration = "";
                    String viewCount = "";
                    ContentDetails details = videoItem.contentDetails;
                    if (details != null) {
                        duration = TimeUtils.formatDuration(details.duration);
                        if (!TextUtils.isEmpty(duration)) {
                            // The colon is escaped because TextUtils.split takes a regular
                            // expression. A leading zero in the first part is dropped, e.g.
                            // "05:30" becomes "5:30".
                            String[] time = TextUtils.split(duration, "\\:");
                            if (time != null && time.length > 0) {
                                if (time[0].startsWith("0")) {
                                    duration = duration.substring(1);
                                }
                            }
                        }
                    }
                    if (isLive) {
                        // A live video shows "LIVE" in place of any duration.
                        duration = "LIVE";
                    }

                    Statistics statistics = videoItem.statistics;
                    if (statistics != null) {
                        viewCount = statistics.viewCount;
                        if (!TextUtils.isEmpty(viewCount)) {
                            try {
                                // If formatting throws, the raw count string is kept.
                                viewCount = AppUtils.formatNumber(decimalFormat, viewCount);
                            } catch (Exception e) {
                                // do nothing
                            }
                        }
                    }
                    String thumbnail = "";
                    Thumbnails thumbnails = videoItem.snippet.thumbnails;
                    if (thumbnails != null) {
                        // Thumbnail preference is maxres, then standard, then high. With none of
                        // them it stays "".
                        if ((maxres = thumbnails.maxres) != null) {
                            thumbnail = maxres.url;
                        } else if ((standard = thumbnails.standard) != null) {
                            thumbnail = standard.url;
                        } else if ((high = thumbnails.high) != null) {
                            thumbnail = high.url;
                        }
                    }
                    VideoEntity videoEntity = new VideoEntity();
                    videoEntity.kind = kind;
                    // The details response keys each video by its item id, which becomes videoId.
                    videoEntity.videoId = videoItem.id;
                    videoEntity.title = videoItem.snippet.title;
                    videoEntity.channelTitle = channelTitle;
                    videoEntity.channelId = channelId;
                    videoEntity.publishedAt = publishedAt;
                    videoEntity.timestamp = timeMillis;
                    videoEntity.live = isLive ? 1 : 0;
                    videoEntity.duration = duration;
                    videoEntity.viewCount = viewCount;
                    videoEntity.thumbnailUrl = thumbnail;
                    videos.add(videoEntity);
                } catch (Exception e) {
                    // continue
                }
            }
        }
        return videos;
    }

    /**
     * Splits the input into rows to insert and rows to update, matching on kind and videoId, then
     * writes each group in one batch.
     */
    public static void saveVideos(DataProvider provider, ArrayList<VideoEntity> videos) {
        if (!videos.isEmpty()) {
            ArrayList<VideoEntity> insertList = new ArrayList<>(), updateList = new ArrayList<>();
            boolean exist;
            String videoId;
            int kind;
            for (VideoEntity item : videos) {
                exist = false;
                try {
                    kind = item.kind;
                    videoId = item.videoId;
                    // If the count query throws, exist stays false and the item is queued for
                    // insert.
                    exist = ((AppDatabase) provider.database).getVideoDao().countByKindAndVideoId(kind, videoId) > 0;
                } catch (Exception e) {
                    // do nothing
                }
                if (!exist) {
                    insertList.add(item);
                } else {
                    kind = item.kind;
                    videoId = item.videoId;
                    // The stored row is fetched again so its id, and the fields kept from it, go
                    // into the update.
                    VideoEntity video = ((AppDatabase) provider.database).getVideoDao().findByKindAndVideoId(kind, videoId);
                    VideoEntity videoEntity = new VideoEntity();
                    // id, kind and videoId come from the stored row so the update targets it.
                    // Duration, channel id and live flag are also kept from the stored row. Title,
                    // channel title, dates, views and thumbnail take the fresh values.
                    videoEntity.id = video.id;
                    videoEntity.kind = video.kind;
                    videoEntity.videoId = video.videoId;
                    videoEntity.title = item.title;
                    videoEntity.channelTitle = item.channelTitle;
                    videoEntity.channelId = video.channelId;
                    videoEntity.live = video.live;
                    videoEntity.publishedAt = item.publishedAt;
                    videoEntity.timestamp = item.timestamp;
                    videoEntity.duration = video.duration;
                    videoEntity.viewCount = item.viewCount;
                    videoEntity.thumbnailUrl = item.thumbnailUrl;
                    updateList.add(videoEntity);
                }
            }

            // Inserts are written before updates; the two lists never share an item.
            if (!insertList.isEmpty()) {
                ((AppDatabase) provider.database).getVideoDao().insertAll(insertList);
            }

            if (!updateList.isEmpty()) {
                ((AppDatabase) provider.database).getVideoDao().updateAll(updateList);
            }
        }
    }

    /**
     * Fallback that reads the channel or playlist feed and saves entries without API details. An
     * IOException here reaches doWork's catch and fails the work.
     */
    public final void loadRssFeed(DataProvider provider, int kind,
                                  String id, boolean isChannel) throws IOException {
        // Feed URL formats come from remote config keys, each with a built-in default when the
        // value is empty.
        String format = RemoteConfig.getInstance()
                .getString("youtube_channel_rss_url");
        if (TextUtils.isEmpty(format)) {
            format = "https://www.youtube.com/feeds/videos.xml?channel_id=%s";
        }
        String format2 = RemoteConfig.getInstance()
                .getString("youtube_playlist_rss_url");
        if (TextUtils.isEmpty(format2)) {
            format2 = "https://www.youtube.com/feeds/videos.xml?playlist_id=%s";
        }
        // The %s placeholder takes the channel or playlist id, chosen by isChannel.
        String url = String.format(isChannel ? format : format2, id);
        fh.d_2 request = eh.d_2.b(url);
        request.a.k = true;
        request.d(AppConfig.getUserAgent(context));
        request.a.h = true;
        // TimeUnit converts 30 seconds to the 30000 milliseconds passed as an int.
        request.c((int) TimeUnit.SECONDS.toMillis(30L));
        h_2 html = request.a();

        String videoId, title, channel, date, thumb, view;
        long timeMillis;
        VideoEntity videoEntity;
        ArrayList<VideoEntity> videos = new ArrayList<>();
        int i;
        h_2 entryItem;
        l_2 media;
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###,###,###");

        // RSS: channel/item, Atom: feed/entry, RDF: rdf/item, fallback: feed/item
        kh.c_2 items = html.k0("channel").m("item");
        // isRss turns false only when feed/entry matched. The RDF and feed/item layouts are passed
        // to the extract helpers as RSS.
        boolean isRss = true;
        if (items.isEmpty()) {
            items = html.k0("feed").m("entry");
            if (items.isEmpty()) {
                items = html.k0("rdf|rdf").m("item");
                if (items.isEmpty()) {
                    items = html.k0("feed").m("item");
                }
            } else {
                isRss = false;
            }
        }

        // Each entry has its own try, so one bad entry is skipped without losing the rest.
        for (i = 0; i < items.size(); i++) {
            try {
                entryItem = items.get(i);
                videoId = "";
                // video_id
                h_2 videoIdTag = entryItem.l0("yt|videoId");
                if (videoIdTag != null) {
                    videoId = videoIdTag.o0();
                }
                if (TextUtils.isEmpty(videoId)) {
                    h_2 idTag = entryItem.l0("id");
                    if (idTag != null) {
                        videoId = idTag.o0().replace("yt:video:", "");
                    }
                }
                if (TextUtils.isEmpty(videoId)) {
                    String linkVideoId = q5_2.u(FeedListParser.extractVideoId(entryItem, isRss));
                    if (!TextUtils.isEmpty(linkVideoId)) {
                        videoId = linkVideoId;
                    }
                }

                // title
                title = FeedListParser.extractField("title", entryItem);

                // channel
                channel = FeedListParser.extractChannel(entryItem, isRss);

                // date
                date = FeedListParser.extractDate(entryItem);
                // A missing or unparsed date leaves 0, which is replaced by the current time so
                // every row gets a timestamp.
                timeMillis = 0L;
                if (!TextUtils.isEmpty(date)) {
                    timeMillis = TimeUtils.parseDate(date, false);
                }
                if (timeMillis == 0L) {
                    timeMillis = TimeUtils.currentMillis();
                }
                thumb = "";
                view = "";
                media = entryItem.l0("media|thumbnail");
                if (media != null) {
                    thumb = media.e("url");
                }
                // Without a media thumbnail, a thumbnail URL is built from the video id; this is
                // skipped when that id is empty too.
                if (TextUtils.isEmpty(thumb) && !TextUtils.isEmpty(videoId)) {
                    thumb = String.format("http://img.youtube.com/vi/%s/0.jpg", videoId);
                }
                media = entryItem.l0("media|statistics");
                if (media != null) {
                    // The views attribute is formatted when possible; otherwise the raw value
                    // stays.
                    view = media.e("views");
                    try {
                        view = AppUtils
                                .formatNumber(decimalFormat, view);
                    } catch (Exception e) {
                        // do nothing
                    }
                }

                // Channel id, duration and live are not set from the feed.
                videoEntity = new VideoEntity();
                videoEntity.kind = kind;
                videoEntity.videoId = videoId;
                videoEntity.title = title;
                videoEntity.channelTitle = channel;
                videoEntity.publishedAt = date;
                videoEntity.timestamp = timeMillis;
                videoEntity.viewCount = view;
                videoEntity.thumbnailUrl = thumb;
                videos.add(videoEntity);
            } catch (Exception e) {
                // continue
            }
        }
        // Feed entries go through the same insert or update split as API results.
        if (!videos.isEmpty()) {
            saveVideos(provider, videos);
        }
    }
}
