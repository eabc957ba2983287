/*
 * Runs one web search for the MUB module as a background job and stores what it finds as
 * ModuleEntry rows. doWork checks a remote-config switch and reads the query from the input data.
 * searchSources then walks the source list from the remote-config JSON. Sources marked Blogger,
 * WordPress or YouTube are queried as JSON APIs and handed to saveBloggerItems, saveWordpressPosts
 * or saveVideos. Every other source has its HTML page fetched and passed to scrapeItems, which
 * applies that source's selectors. The job reports success when at least one source saved at least
 * one entry, and otherwise sets is_has_failed in the result data.
 */
package com.valtatec.app.service.modules.mub;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.youtube.YoutubeRestClient;
import com.valtatec.app.api.youtube.model.search.SearchItem;
import com.valtatec.app.api.youtube.model.search.SearchItemId;
import com.valtatec.app.api.youtube.model.search.YoutubeSearch;
import com.valtatec.app.api.youtube.model.videos.High;
import com.valtatec.app.api.youtube.model.videos.Item;
import com.valtatec.app.api.youtube.model.videos.Maxres;
import com.valtatec.app.api.youtube.model.videos.Standard;
import com.valtatec.app.api.youtube.model.videos.Thumbnails;
import com.valtatec.app.api.youtube.model.videos.Video;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mub.ModuleMub;
import com.valtatec.app.model.modules.web.Source;
import com.valtatec.app.model.modules.web.WebSearch;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.model.streaming.StreamData;

import app.data.DataProvider;

import ads.AppConfig;
import ads.AppUtils;
import ads.HttpClientHelper;
import ads.StreamHelper;
import ads.TimeUtils;

import config.RemoteConfig;

import entity.ModuleEntry;

import hh.f_2;
import hh.h_2;

import kh.c_2;

import lh.a0_2;

import app.net.http.c0;
import app.net.http.d0_2;
import app.net.http.r_2;
import app.net.http.w_2;
import app.net.http.y_2;

import ug.e_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MubPostSearchWebWorker extends Worker {

    /**
     * Kept from the constructor; searchSources reads it for the country code and user agent, while
     * doWork uses getApplicationContext instead.
     */
    public final Context context;

    public MubPostSearchWebWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Every path except a completed search that saved something returns Failure with is_has_failed
     * true, so callers can read that flag on both outcomes.
     */
    @Override
    public final Result doWork() {
        // When the remote switch is off, no request is made and the job fails immediately.
        if (!RemoteConfig.getInstance().getBoolean("is_search_mub_web")) {
            return new Result.Failure(this.buildResultData(true));
        }
        try {
            Context context = this.getApplicationContext();
            // The cast requires the application object to be MyApplication; otherwise the
            // exception is caught below and reported as failure.
            DataProvider dataProvider = ((MyApplication) context).getDataProvider();
            // Web search query
            String query = this.getInputData().getString("search_query");
            // Extract Mub url
            ModuleMub mub = StreamHelper.getModuleMub(context);
            // With no MUB module configured, the traffic URL starts empty, and scraped entries
            // keep that empty url unless a source supplies its own trafficUrl.
            String mubUrl = mub != null ? mub.url : "";
            boolean isSuccess = this.searchSources(dataProvider, mubUrl, query);
            if (!isSuccess) {
                return new Result.Failure(this.buildResultData(true));
            }
        } catch (Exception ignore) {
            // Exceptions that escape searchSources end up here, for example when the search JSON
            // cannot be parsed or has no source list.
            return new Result.Failure(this.buildResultData(true));
        }
        return new Result.Success(this.buildResultData(false));
    }

    public final HashMap<String, String> parseHeaders(ArrayList<String> headers) {
        try {
            HashMap<String, String> result = new HashMap<>();
            if (headers != null && !headers.isEmpty()) {
                for (String header : headers) {
                    if (!TextUtils.isEmpty(header) && header.contains(":")) {
                        String[] parts = header.split(":", 2);
                        result.put(parts[0].trim(), parts[1].trim());
                    }
                }
                if (!result.isEmpty()) {
                    return result;
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Builds the page request from the URL and optional headers and returns the parsed result for
     * searchSources to query with the source's root selector.
     */
    public final f_2 fetchDocument(String searchUrl, String userAgent, HashMap<String, String> headers) throws IOException {
        if (headers != null && !headers.isEmpty()) {
            fh.d_2 requestBuilder = eh.d_2.b(searchUrl);
            requestBuilder.b(headers);
            requestBuilder.a.h = true;
            // The timeout is 120 seconds, which is 120000 milliseconds.
            requestBuilder.c((int) TimeUnit.SECONDS.toMillis(120L));
            // The key check is case-sensitive, so a header named "user-agent" does not stop the
            // default user agent from being added as well.
            if (!headers.containsKey("User-Agent")) {
                requestBuilder.d(userAgent);
            }
            return requestBuilder.a();
        } else {
            fh.d_2 requestBuilder = eh.d_2.b(searchUrl);
            requestBuilder.d(userAgent);
            requestBuilder.a.h = true;
            requestBuilder.c((int) TimeUnit.SECONDS.toMillis(120L));
            return requestBuilder.a();
        }
    }

    /**
     * Sends a single request to rawUrl on the given client and returns the response. searchSources
     * checks b() on it before reading the body in g. Exceptions from the request propagate to the
     * caller's per-source catch.
     */
    public final c0 executeRequest(w_2 client, String rawUrl) throws IOException {
        y_2.a_2 builder = new y_2.a_2();
        r_2 url = r_2.f(rawUrl);
        builder.a = url;
        y_2 request = builder.a();
        e_2 httpCall = new e_2(client, request, false);
        return (c0) httpCall.f();
    }

    /**
     * Wraps the single is_has_failed boolean in the Data attached to both Success and Failure
     * results.
     */
    public final Data buildResultData(boolean isHasFailed) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_has_failed", isHasFailed);
        Data data = new Data(map);
        Data.toByteArrayInternal(data);
        return data;
    }

    /**
     * Returns true if any source inserted at least one entry. Failures in one source are caught
     * per iteration, so a bad source never stops the others. Only the JSON parse and the read of
     * the source list sit outside that catch, and their exceptions reach doWork.
     */
    public final boolean searchSources(DataProvider dataProvider, String mubUrl, String q) {
        boolean result = false;
        String json = RemoteConfig.getInstance().getString("mub_web_search_json");
        WebSearch webSearch = new Gson().fromJson(json, WebSearch.class);
        List<Source> sources = webSearch.sources;
        // trafficUrl is not reset per source, so a trafficUrl override from one source also
        // applies to every later source. query starts from the original q for each source.
        String trafficUrl = mubUrl;
        String query = q;
        for (Source source : sources) {
            query = q;
            try {
                // A null source is skipped, and so is one with no searchUrl or one that is set to
                // search through a WebView, which this worker does not handle.
                if (source == null) continue;
                // Validate
                if (source.searchUrl == null || TextUtils.isEmpty(source.searchUrl) || source.isSearchWithWebView) {
                    continue;
                }

                // This try only covers the removal loop, so if it throws, the query keeps whatever
                // removals had already been applied and the source is still searched.
                try {
                    if (source.removeChars != null && !source.removeChars.isEmpty()) {
                        for (String strToRemove : source.removeChars) {
                            if (!TextUtils.isEmpty(strToRemove) && query.contains(strToRemove)) {
                                query = query.replace(strToRemove, "");
                            }
                        }
                    }
                } catch (Exception ignore) {
                }

                // Worked example: with query "Star Wars: Ep", removeChars [":"] and replaceSpace
                // "+", the query becomes "Star Wars Ep" and then "Star+Wars+Ep".
                if (source.replaceSpace != null && !TextUtils.isEmpty(source.replaceSpace)) {
                    query = query.replace(" ", source.replaceSpace);
                }

                // The characters in the second argument are left unencoded, so the "+" from
                // replaceSpace survives, an unreplaced space becomes %20, and "%" passes through
                // unchanged, which keeps already-escaped sequences intact.
                String encodedQuery = Uri.encode(query, "@=*+-_.,:!?()/~'%");
                String _native = "";
                if (!TextUtils.isEmpty(source._native)) {
                    _native = source._native;
                }

                // The native type is matched without regard to case, and a missing value becomes
                // "" so that the comparisons cannot hit null.
                if (_native.equalsIgnoreCase("Blogger") ||
                        _native.equalsIgnoreCase("WordPress") ||
                        _native.equalsIgnoreCase("YouTube")) {
                    // The source's header strings go into the bundle from which the API client is
                    // built, so native sources send the same configured headers as scraped ones.
                    Bundle optionsBundle = new Bundle();
                    optionsBundle.putStringArrayList("headers", source.headers);
                    w_2 client = HttpClientHelper.createClientFromBundle(optionsBundle);
                    client.a.k(1);
                    if (_native.equalsIgnoreCase("Blogger")) {
                        // Open
                        String apiKey = AppConfig.bloggerMubApiKey();
                        // The Blogger searchUrl is expected to hold two %s slots, for the encoded
                        // query and then the API key.
                        c0 response = this.executeRequest(client, String.format(source.searchUrl, encodedQuery, apiKey));

                        // Validate
                        if (!response.b()) continue;
                        d0_2 body = response.g;

                        // Read
                        String content = body.l();
                        BloggerPost bloggerPost = new Gson().fromJson(content, BloggerPost.class);
                        if (bloggerPost == null) continue;
                        List<com.valtatec.app.api.blogger.model.Item> items = bloggerPost.items;
                        if (items == null || items.isEmpty()) continue;
                        boolean hasResult = this.saveBloggerItems(dataProvider, bloggerPost.items);
                        if (hasResult) result = true;

                    } else if (_native.equalsIgnoreCase("WordPress")) {
                        // Open
                        c0 response = this.executeRequest(client, String.format(source.searchUrl, encodedQuery));

                        // Validate
                        if (!response.b()) continue;
                        d0_2 body = response.g;

                        // Read
                        String content = body.l();
                        // The WordPress response is a JSON array, so it is parsed with the
                        // List<Post> type taken from PostListTypeToken instead of a single class.
                        Type listType = new PostListTypeToken().b;
                        List<Post> postList = new Gson().fromJson(content, listType);
                        if (postList == null || postList.isEmpty()) continue;
                        boolean hasResult = this.saveWordpressPosts(dataProvider, postList);
                        if (hasResult) result = true;

                    } else if (_native.equalsIgnoreCase("YouTube")) {
                        String key = AppConfig.apiAndroidDeveloperKey();
                        String url;
                        // YouTube URLs take either three slots (query, region, key) or two (query,
                        // key), depending on whether a regionCode=%s slot is present. The region
                        // falls back to "US" when no country code is available.
                        if (source.searchUrl.contains("regionCode=%s")) {
                            String region = AppUtils.getCountryCode(context);
                            if (TextUtils.isEmpty(region)) region = "US";
                            url = String.format(source.searchUrl, encodedQuery, region, key);
                        } else {
                            url = String.format(source.searchUrl, encodedQuery, key);
                        }
                        c0 response = this.executeRequest(client, url);

                        // Validate
                        if (!response.b()) continue;
                        d0_2 body = response.g;

                        // Read
                        String content = body.l();
                        YoutubeSearch youtubeSearch = new Gson().fromJson(content, YoutubeSearch.class);
                        if (youtubeSearch == null) continue;
                        ArrayList<String> videoIds = new ArrayList<>();
                        List<SearchItem> searchItems = youtubeSearch.items;
                        if (searchItems == null || searchItems.isEmpty()) continue;
                        for (SearchItem item : searchItems) {
                            SearchItemId id = item.id;
                            if (id != null) {
                                String videoId = id.videoId;
                                if (!TextUtils.isEmpty(videoId)) {
                                    videoIds.add(videoId);
                                }
                            }
                        }

                        if (!videoIds.isEmpty()) {
                            // Worked example: search hits with ids "a1", "b2" and one with no
                            // videoId become "a1,b2", and one details call fetches both videos
                            // with the same key.
                            String ids = TextUtils.join(",", videoIds);
                            a0_2 apiResponse = YoutubeRestClient.getYoutubeInterface().getVideoDetails(ids, key).execute();
                            // Validate
                            if (!response.b()) continue;
                            // Read
                            Video video = (Video) apiResponse.b;
                            if (video != null) {
                                boolean hasResult = MubPostSearchWebWorker.saveVideos(dataProvider, video);
                                if (hasResult) result = true;
                            }
                        }
                    }
                    // Every native source ends here whatever its outcome, so a native source never
                    // reaches the HTML scraping path below.
                    continue;
                }

                // Open
                String userAgent = AppConfig.getUserAgent(context);
                // Headers are given as "Name: value" strings and are turned into a map, or null
                // when none are usable.
                HashMap<String, String> headers = this.parseHeaders(source.headers);
                // The searchUrl takes one %s slot for the encoded query. The root selector narrows
                // the fetched page before the list selector is applied.
                h_2 root = this.fetchDocument(String.format(source.searchUrl, encodedQuery), userAgent, headers).l0(source.root);
                // Validate
                if (root == null) continue;
                // Read
                c_2 list = root.k0(source.list);
                // An empty list means the page held no matches for this source, so the next source
                // is tried.
                if (list.isEmpty()) continue;
                // Parse
                if (!TextUtils.isEmpty(source.trafficUrl) && source.trafficUrl.startsWith("http")) {
                    trafficUrl = source.trafficUrl;
                }
                // Success is counted by the row ids that were actually inserted, so a page whose
                // items all fail to parse does not count.
                ArrayList<Long> inserts = this.scrapeItems(dataProvider, source, list, trafficUrl);
                if (!inserts.isEmpty()) result = true;
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    /**
     * Builds one entry per video from the details response, but only live broadcasts are inserted.
     * All of them go in a single insertAll call, and the method returns true only when at least
     * one was inserted.
     */
    public static boolean saveVideos(DataProvider dataProvider, Video video) {
        ArrayList<ModuleEntry> entries = new ArrayList<>();
        List<Item> items = video.items;
        if (items != null && !items.isEmpty()) {
            for (Item item : items) {
                // Each video is parsed in its own try, so a video with, for example, a missing
                // snippet is dropped without affecting the rest.
                try {
                    // Parse
                    String id = item.id;
                    String title = item.snippet.title;
                    String publishedAt = item.snippet.publishedAt;
                    long publishedAtMs = TimeUtils.parseDateMillis(publishedAt, true);
                    // The entry url is the short youtu.be link. The server URL is the embed
                    // template filled with the video id, or, for live videos that have a channel
                    // id, the live template filled with that channel id.
                    String streamUrl = String.format("https://youtu.be/%s", id);
                    String embedUrl = String.format(Locale.US, AppConfig.youtubeEmbedNoCookieUrl(), id);
                    String liveBroadcastContent = item.snippet.liveBroadcastContent;
                    boolean isLive = !TextUtils.isEmpty(liveBroadcastContent) && liveBroadcastContent.equalsIgnoreCase("live");

                    String channelId = "";
                    if (!TextUtils.isEmpty(item.snippet.channelId)) {
                        channelId = item.snippet.channelId;
                    }
                    if (isLive && !TextUtils.isEmpty(channelId)) {
                        embedUrl = String.format(Locale.US, AppConfig.youtubeEmbedNoCookieUrlLive(), channelId);
                    }

                    String thumb = "";
                    Thumbnails thumbnails = item.snippet.thumbnails;
                    if (thumbnails != null) {
                        Maxres maxres = thumbnails.maxres;
                        Standard standard = thumbnails.standard;
                        High high = thumbnails.high;
                        // The largest available thumbnail wins: maxres, then standard, then high.
                        // With none of these present, thumb stays "".
                        if (maxres != null) {
                            thumb = maxres.url;
                        } else if (standard != null) {
                            thumb = standard.url;
                        } else if (high != null) {
                            thumb = high.url;
                        }
                    }

                    // Generate stream data
                    StreamData streamData = new StreamData();
                    streamData.title = title;
                    streamData.module = "MUB";
                    streamData.format = "video";
                    ArrayList<Server> servers = new ArrayList<>();
                    Server server = new Server();
                    server.fbId = "YT";
                    server.title = title;
                    server.player = "YT";
                    server.url = embedUrl;
                    servers.add(server);

                    streamData.servers = servers;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    // Nulls are serialized so the stored JSON always carries every StreamData
                    // field. The single server built above supplies the entry's player, "YT".
                    String streamDataStr = gsonBuilder.create().toJson(streamData);
                    String mPlayer = servers.get(0).player;

                    // Add
                    ModuleEntry entry = new ModuleEntry();
                    entry.postId = id;
                    entry.module = "MUB";
                    entry.player = mPlayer;
                    entry.title = title;
                    entry.date = publishedAt;
                    entry.dateMillis = publishedAtMs;
                    entry.format = "video";
                    entry.thumb = thumb;
                    entry.thumbFull = thumb;
                    entry.streamData = streamDataStr;
                    entry.url = streamUrl;
                    entry.timestamp = System.currentTimeMillis();
                    // Only live broadcasts are kept
                    if (isLive) {
                        entries.add(entry);
                    }
                } catch (Exception ignore) {
                }
            }
        }

        if (!entries.isEmpty()) {
            dataProvider.insertAll(entries);
            return true;
        }
        return false;
    }

    /**
     * Turns Blogger posts into entries through the bundle built by StreamHelper and inserts them
     * all at once. Returns true only if at least one entry was inserted.
     */
    public final boolean saveBloggerItems(DataProvider dataProvider, List<com.valtatec.app.api.blogger.model.Item> items) {
        ArrayList<ModuleEntry> entries = new ArrayList<>();
        for (com.valtatec.app.api.blogger.model.Item item : items) {
            try {
                BaseBundle bloggerData = StreamHelper.buildBloggerBundle(this.getApplicationContext(), item, true);
                // An empty bundle means the post could not be turned into playable data, so it is
                // skipped.
                if (bloggerData.isEmpty()) continue;
                // A blocked post is dropped only while the search restriction check is enabled;
                // otherwise it is kept even when flagged.
                boolean isCountryBlocked = bloggerData.getBoolean("is_country_blocked", false);
                // Check geo-targeting restriction
                if (AppConfig.isCheckCountryRestrictionSearch() && isCountryBlocked) {
                    continue;
                }
                String title = bloggerData.getString("title");
                ModuleEntry entry = new ModuleEntry();
                entry.postId = item.id;
                entry.module = bloggerData.getString("m_module", "");
                entry.player = bloggerData.getString("m_module_player", "");
                entry.title = title;
                entry.date = bloggerData.getString("date");
                // A missing date_millis reads as 0, because Bundle.getLong defaults to 0.
                entry.dateMillis = bloggerData.getLong("date_millis");
                entry.content = bloggerData.getString("content");
                entry.format = bloggerData.getString("format");
                entry.duration = bloggerData.getString("duration");
                entry.poster = bloggerData.getString("poster");
                entry.thumb = bloggerData.getString("thumb");
                entry.thumbFull = bloggerData.getString("thumbFull");
                entry.streamData = bloggerData.getString("stream_data");
                entry.url = bloggerData.getString("b_url");
                entry.categories = bloggerData.getString("b_categories");
                entry.tags = bloggerData.getString("b_tags");
                entry.badge1 = bloggerData.getString("badge1");
                entry.badge2 = bloggerData.getString("badge2");
                entry.badge3 = bloggerData.getString("badge3");
                entry.timestamp = System.currentTimeMillis();
                entries.add(entry);
            } catch (Exception ignore) {
            }
        }

        if (!entries.isEmpty()) {
            dataProvider.insertAll(entries);
            return true;
        }
        return false;
    }

    /**
     * Same flow as saveBloggerItems, with the bundle built from a WordPress post and the numeric
     * post id stored as text.
     */
    public final boolean saveWordpressPosts(DataProvider dataProvider, List<Post> postList) {
        ArrayList<ModuleEntry> entries = new ArrayList<>();
        for (Post post : postList) {
            try {
                BaseBundle wordpressData = StreamHelper.buildWordpressBundle(this.getApplicationContext(), post, true);
                if (wordpressData.isEmpty()) continue;
                boolean isCountryBlocked = wordpressData.getBoolean("is_country_blocked", false);
                // Check geo-targeting restriction
                if (AppConfig.isCheckCountryRestrictionSearch() && isCountryBlocked) {
                    continue;
                }
                // Populate entry fields
                ModuleEntry entry = new ModuleEntry();
                entry.postId = String.valueOf(post.id);
                entry.module = wordpressData.getString("m_module", "");
                entry.player = wordpressData.getString("m_module_player", "");
                entry.title = wordpressData.getString("title");
                entry.date = wordpressData.getString("date");
                entry.dateMillis = wordpressData.getLong("date_millis");
                entry.content = wordpressData.getString("content");
                entry.format = wordpressData.getString("format");
                entry.duration = wordpressData.getString("duration");
                entry.poster = wordpressData.getString("poster");
                entry.thumb = wordpressData.getString("thumb");
                entry.thumbFull = wordpressData.getString("thumbFull");
                entry.streamData = wordpressData.getString("stream_data");
                entry.url = wordpressData.getString("b_url");
                entry.categories = wordpressData.getString("b_categories");
                entry.tags = wordpressData.getString("b_tags");
                entry.badge1 = wordpressData.getString("badge1");
                entry.badge2 = wordpressData.getString("badge2");
                entry.badge3 = wordpressData.getString("badge3");
                entry.timestamp = System.currentTimeMillis();
                entries.add(entry);
            } catch (Exception ignore) {
            }
        }

        if (!entries.isEmpty()) {
            dataProvider.insertAll(entries);
            return true;
        }
        return false;
    }

    /**
     * Reads each list item with the source's title, url and thumb selectors and fills a copy of
     * the source's streamData template. It inserts one row at a time and returns the inserted row
     * ids, which are empty when nothing was saved. An item that throws is skipped.
     */
    public static ArrayList<Long> scrapeItems(DataProvider dataProvider, Source source, c_2 list, String trafficUrl) {
        ArrayList<Long> inserts = new ArrayList<>();
        for (h_2 item : list) {
            try {
                String title = "";
                // The first matched element with non-empty o0() text wins, falling back to its
                // e("title") value. A missing selector or no match leaves the title "".
                if (!TextUtils.isEmpty(source.title)) {
                    c_2 els = item.k0(source.title);
                    if (!els.isEmpty()) {
                        for (h_2 h : els) {
                            if (h != null) {
                                title = h.o0().trim();
                                if (TextUtils.isEmpty(title)) {
                                    title = h.e("title").trim();
                                }
                                if (!TextUtils.isEmpty(title)) {
                                    break;
                                }
                            }
                        }
                    }
                }

                String id = "";
                String postUrl = "";
                if (!TextUtils.isEmpty(source.url)) {
                    c_2 els = item.k0(source.url);
                    if (!els.isEmpty()) {
                        // The loop stops at the first element whose e("abs:href") is non-empty,
                        // and id keeps the e("href") value of that same element. If no element
                        // qualifies, both come from the last one checked.
                        for (h_2 h : els) {
                            if (h != null) {
                                id = h.e("href").trim();
                                postUrl = h.e("abs:href").trim();
                                if (!TextUtils.isEmpty(postUrl)) {
                                    break;
                                }
                            }
                        }
                    }
                }

                String thumb = "";
                if (!TextUtils.isEmpty(source.thumb)) {
                    c_2 els = item.k0(source.thumb);
                    if (!els.isEmpty()) {
                        for (h_2 h : els) {
                            if (h != null) {
                                // The thumbnail tries e("abs:src") first and then e("data-src") on
                                // each matched element, stopping at the first non-empty value.
                                thumb = h.e("abs:src").trim();
                                if (TextUtils.isEmpty(thumb)) {
                                    thumb = h.e("data-src").trim();
                                }
                                if (!TextUtils.isEmpty(thumb)) {
                                    break;
                                }
                            }
                        }
                    }
                }

                // Generate stream data
                StreamData streamData = new Gson().fromJson(source.streamData, StreamData.class);
                streamData.title = title;
                // Items without an absolute http or https post URL are dropped here, after the
                // template has been parsed but before anything is inserted.
                if (!postUrl.startsWith("https://") && !postUrl.startsWith("http://")) {
                    continue;
                }
                // The template must contain at least one server; otherwise this throws and the
                // item is skipped. Only the first server gets the post URL.
                streamData.servers.get(0).url = postUrl;
                streamData.module = "MUB";
                streamData.poster = thumb;
                streamData.thumb = thumb;
                streamData.thumbAlt = thumb;
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                String streamDataStr = gsonBuilder.create().toJson(streamData);
                String mPlayer = streamData.servers.get(0).player;

                // Add
                ModuleEntry entry = new ModuleEntry();
                // The postId prefers the value from e("href") and falls back to the post URL.
                entry.postId = !TextUtils.isEmpty(id) ? id : postUrl;
                entry.module = "MUB";
                entry.player = mPlayer;
                entry.title = title;
                entry.format = "video";
                entry.poster = thumb;
                entry.thumb = thumb;
                entry.thumbFull = thumb;
                entry.streamData = streamDataStr;
                // The entry url is the traffic URL chosen in searchSources, not the scraped post
                // URL, which is stored only inside streamData.
                entry.url = trafficUrl;
                entry.timestamp = System.currentTimeMillis();
                // Each item is inserted on its own through the DAO rather than batched, so items
                // already inserted stay even if a later item fails.
                long queryId = ((AppDatabase) dataProvider.delegate).moduleEntryDao().insert(entry);
                inserts.add(queryId);
            } catch (Exception ignored) {
            }
        }
        return inserts;
    }
}
