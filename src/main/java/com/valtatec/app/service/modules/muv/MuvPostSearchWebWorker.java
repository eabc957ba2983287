/*
 * Searches the web sources listed in remote config for the query given under the input key
 * "search_query", and stores the hits as MuvPostSearch rows. doWork gets the data provider and a
 * fallback traffic URL from the MUV module, then hands both to performSearch. For Blogger and
 * WordPress sources, performSearch fetches JSON through the HTTP client and maps the results
 * through StreamHelper bundles in saveBloggerItems or saveWordPressPosts. Every other source is
 * fetched as HTML by fetchDocument and scraped by scrapeResults using that source's CSS selectors.
 * The worker's output holds only the "is_has_failed" flag, built by buildResultData.
 */
package com.valtatec.app.service.modules.muv;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.muv.ModuleMuv;
import com.valtatec.app.model.modules.web.Source;
import com.valtatec.app.model.modules.web.WebSearch;
import com.valtatec.app.model.streaming.StreamData;

import app.data.DataProvider;

import app.net.http.HttpRequest;
import app.net.http.HttpResponse;
import http.RequestUrl;
import app.net.http.HttpClient;

import htmlfetch.FeedRequestFactory;
import htmlfetchconnection.FeedRequestBuilder;

import html.HtmlDocument;
import html.HtmlElement;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import config.RemoteConfig;
import helpers.AppUtils;
import ads.StreamHelper;
import ads.HttpClientHelper;

import entity.MuvPostSearch;

import htmlselect.ElementList;

import httpcall.HttpCall;

/**
 * doWork runs synchronously on WorkManager's background executor, so the blocking network calls
 * further down are made directly, with no extra threading.
 */
public class MuvPostSearchWebWorker extends Worker {

    /**
     * The Context given at construction is used only to get the user agent for HTML fetches; the
     * other calls use getApplicationContext().
     */
    public final Context context;

    public MuvPostSearchWebWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        // When the feature switch is off, the worker reports failure without any network work, and
        // the output looks the same as a search that found nothing.
        if (!AppUtils.isEnabled()) {
            ListenableWorker.Result.Failure result = new ListenableWorker.Result.Failure(buildResultData(true));
            return result;
        }

        String searchQuery;

        try {
            Context appContext = getApplicationContext();
            // The cast assumes the application object is MyApplication; a ClassCastException here
            // falls into the catch below and becomes a failure.
            DataProvider provider = ((MyApplication) appContext).getDataProvider();
            Data inputData = getInputData();
            // This is null when the input Data has no "search_query" key, and it is passed on to
            // performSearch unchecked.
            searchQuery = inputData.getString("search_query");
            ModuleMuv module = StreamHelper.getModuleMuv(appContext);
            // The empty default becomes the traffic URL stored on scraped rows unless the module
            // or a later HTML source supplies one.
            String webAgent = "";

            if (module != null) {
                webAgent = module.url;
            }

            // The worker fails when no source saved a row, so an empty result and an error look
            // the same to whoever reads the output.
            if (!performSearch(provider, webAgent, searchQuery)) {
                ListenableWorker.Result.Failure result = new ListenableWorker.Result.Failure(buildResultData(true));
                return result;
            }
        } catch (Exception e) {
            ListenableWorker.Result.Failure result = new ListenableWorker.Result.Failure(buildResultData(true));
            return result;
        }

        ListenableWorker.Result.Success result = new ListenableWorker.Result.Success(buildResultData(false));
        return result;
    }

    /**
     * Returns true when any source saved at least one row. An exception in one source is swallowed
     * and the loop moves on to the next. Each source starts from the original searchQuery, while
     * trafficUrl is reassigned inside the loop, so each source sees the value left by the sources
     * before it.
     */
    public final boolean performSearch(@Nullable DataProvider provider, @NonNull String trafficUrl,
                                       @NonNull String searchQuery) {
        // A missing or empty config value makes Gson return null, and the method then returns
        // false. Malformed JSON throws instead, which doWork catches as a failure.
        String remoteData = RemoteConfig.getInstance().getString("muv_web_search_json");
        WebSearch sourceData = new Gson().fromJson(remoteData, WebSearch.class);

        boolean hasSaved = false;
        String originalQuery = searchQuery;

        if (sourceData != null && sourceData.sources != null && !sourceData.sources.isEmpty()) {
            for (Source source : sourceData.sources) {
                searchQuery = originalQuery;
                if (source == null) {
                    continue;
                }

                try {
                    String searchUrl = source.searchUrl;

                    // do not search for webview source
                    if (searchUrl != null && !TextUtils.isEmpty(searchUrl) && !source.isSearchWithWebView) {
                        try {
                            // These removals apply to this source only; the next source starts
                            // again from the original query.
                            if (source.removeChars != null && !source.removeChars.isEmpty()) {
                                for (String chars : source.removeChars) {
                                    // Entries are removed one after another, in list order, and
                                    // each one everywhere it occurs. A removal can therefore join
                                    // text that a later entry then matches: "a-b" with removeChars
                                    // ["-", "ab"] ends up as "".
                                    if (!TextUtils.isEmpty(chars) && searchQuery.contains(chars)) {
                                        searchQuery = searchQuery.replace(chars, "");
                                    }
                                }
                            }
                        } catch (Exception ignore) {
                        }

                        // This applies to this source only. For example, "a b" with replaceSpace
                        // "+" becomes "a+b", and a later source with replaceSpace "-" still gets
                        // "a-b".
                        if (source.replaceSpace != null && !TextUtils.isEmpty(source.replaceSpace)) {
                            searchQuery = searchQuery.replace(" ", source.replaceSpace);
                        }

                        // Uri.encode leaves the listed characters unescaped, so a "+" set by
                        // replaceSpace or a "%" already in the query passes through. For example,
                        // "a+b c" becomes "a+b%20c".
                        String query = Uri.encode(searchQuery, "@=*+-_.,:!?()/~'%");
                        String urlStr;

                        String sourceNative = "";

                        // _native chooses the fetch path, ignoring case; an empty or unrecognised
                        // value goes to the HTML scraping branch.
                        if (!TextUtils.isEmpty(source._native)) {
                            sourceNative = source._native;
                        }

                        if (sourceNative.equalsIgnoreCase("Blogger")
                                || sourceNative.equalsIgnoreCase("WordPress")) {

                            HttpClient client;
                            HttpResponse resp;
                            // The source's header lines reach the client factory inside a bundle,
                            // under the key "headers".
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("headers", source.headers);

                            client = HttpClientHelper.createClient(bundle);
                            // This limits the client's dispatcher to one request at a time.
                            client.dispatcher.setMaxRequests(1);
                            String urlJSON;

                            if (sourceNative.equalsIgnoreCase("Blogger")) {
                                String bloggerApiKey = AppUtils.getBloggerApiKey();
                                urlJSON = String.format(source.searchUrl, query, bloggerApiKey);
                                resp = executeRequest(client, urlJSON);

                                // An unsuccessful response skips this source; hasSaved keeps
                                // whatever earlier sources set.
                                if (!resp.isSuccessful()) {
                                    continue;
                                }

                                // Reading the body can throw IOException; the outer catch swallows
                                // it, and only this source is abandoned.
                                String responseBody = resp.body.string();
                                BloggerPost post = new Gson().fromJson(responseBody, BloggerPost.class);
                                // Gson returns null for an empty body, and this source is then
                                // skipped.
                                if (post == null) {
                                    continue;
                                }

                                List<Item> items = post.items;

                                if (items == null || items.isEmpty()) {
                                    continue;
                                }

                                // Only items that pass the bundle and country checks in
                                // saveBloggerItems count toward hasSaved.
                                if (saveBloggerItems(provider, post.items)) {
                                    hasSaved = true;
                                }

                            } else if (sourceNative.equalsIgnoreCase("WordPress")) {
                                urlJSON = String.format(source.searchUrl, query);
                                resp = executeRequest(client, urlJSON);

                                if (!resp.isSuccessful()) {
                                    continue;
                                }

                                String responseBody = resp.body.string();
                                // PostListType carries the generic List<Post> type, so Gson builds
                                // a list of Post objects instead of raw maps.
                                Type typeList = new PostListType().type;
                                List<Post> posts = new Gson().fromJson(responseBody, typeList);

                                if (posts == null || posts.isEmpty()) {
                                    continue;
                                }

                                if (saveWordPressPosts(provider, posts)) {
                                    hasSaved = true;
                                }
                            }
                        } else {
                            // The page is fetched and narrowed to the first match of source.root;
                            // each element matching source.list below it becomes one candidate
                            // result.
                            urlStr = String.format(source.searchUrl, query);
                            // parseHeaders returns null when the source has no usable header
                            // lines, and fetchDocument then sends only the user agent.
                            HtmlDocument doc = fetchDocument(urlStr, AppUtils.getUserAgent(context),
                                    parseHeaders(source.headers));
                            HtmlElement root = doc.selectFirst(source.root);

                            if (root == null) {
                                continue;
                            }

                            ElementList elements = root.select(source.list);

                            if (elements.isEmpty()) {
                                continue;
                            }

                            // A source's own traffic URL replaces the current one only if it
                            // starts with "http".
                            if (!TextUtils.isEmpty(source.trafficUrl) && source.trafficUrl.startsWith("http")) {
                                trafficUrl = source.trafficUrl;
                            }

                            ArrayList<Long> result = scrapeResults(provider, source, elements, trafficUrl);

                            // Only rows actually inserted count; an empty list means every element
                            // was skipped or threw.
                            if (result.isEmpty()) {
                                continue;
                            }

                            hasSaved = true;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        return hasSaved;
    }

    /**
     * Turns each listed element into one MuvPostSearch row using the selectors on source, and
     * inserts the rows one at a time through the DAO. It returns the insert results in element
     * order. Elements without an absolute http or https link, and elements that throw anywhere,
     * are skipped without notice.
     */
    public final ArrayList<Long> scrapeResults(@Nullable DataProvider provider, @NonNull Source source,
                                               @NonNull ElementList elements,
                                               @NonNull String trafficUrl) {

        ArrayList<Long> insertResult = new ArrayList<>();
        for (HtmlElement element : elements) {
            // Each element has its own try block, so one bad element does not stop the rest.
            try {
                String title = "";
                String year = "";
                String thumbnail = "";
                String daVideo = "";
                String videoHref = "";
                String type = "";
                String quality = "";
                String badge1;
                String badge2;

                String queryType;
                String content = "";

                // The title is taken from the first matching element whose trimmed text, or
                // failing that its title attribute, is non-empty.
                if (!TextUtils.isEmpty(source.title)) {
                    ElementList titleElms = element.select(source.title);

                    if (!titleElms.isEmpty()) {
                        for (HtmlElement titleElement : titleElms) {
                            if (titleElement == null) {
                                continue;
                            }

                            title = titleElement.text();
                            title = title.trim();

                            if (TextUtils.isEmpty(title)) {
                                title = titleElement.attr("title").trim();
                            }

                            if (TextUtils.isEmpty(title)) {
                                continue;
                            }

                            break;
                        }
                    }
                }

                if (!TextUtils.isEmpty(source.year)) {
                    ElementList yearElms = element.select(source.year);

                    if (!yearElms.isEmpty()) {
                        for (HtmlElement yearElement : yearElms) {
                            if (yearElement == null) {
                                continue;
                            }

                            year = yearElement.text().trim();

                            // When the year text is not purely digits but mentions "movie", it is
                            // split on single spaces and the word at yearIndex is taken. For
                            // example, "Movie 2019" with yearIndex "1" gives "2019". An index past
                            // the end throws, and the whole element is dropped.
                            if (!TextUtils.isEmpty(year) && !TextUtils.isDigitsOnly(year)
                                    && !TextUtils.isEmpty(source.yearIndex)
                                    && TextUtils.isDigitsOnly(source.yearIndex)
                                    && year.toLowerCase(Locale.US).contains("movie")) {
                                String[] yearSplit = year.split(" ");
                                year = yearSplit[Integer.parseInt(source.yearIndex)];
                            }

                            // The loop stops at the first year that is all digits; if none is,
                            // year keeps the value from the last element.
                            if (!TextUtils.isEmpty(year) && TextUtils.isDigitsOnly(year)) {
                                break;
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(title)) {
                    // The year is appended only when the title has no parentheses: "Heat" with
                    // year "1995" becomes "Heat (1995)", while "Heat (1995)" is left as it is.
                    // Brackets around the year are stripped before the digit check.
                    if (!TextUtils.isEmpty(year) && !title.contains("(") && !title.contains(")")) {
                        String pureYear = year.replace("(", "").replace(")", "");

                        if (TextUtils.isDigitsOnly(pureYear)) {
                            title = String.format("%s (%s)", title, pureYear);
                        }
                    }
                }

                if (!TextUtils.isEmpty(source.url)) {
                    ElementList urlElms = element.select(source.url);

                    if (!urlElms.isEmpty()) {
                        for (HtmlElement urlElement : urlElms) {
                            if (urlElement == null) {
                                continue;
                            }

                            // Both link forms are kept: the "abs:href" value becomes the server
                            // URL, and the raw href becomes the row id. The loop stops at the
                            // first element with a non-empty "abs:href" value.
                            videoHref = urlElement.attr("href").trim();
                            daVideo = urlElement.attr("abs:href").trim();

                            if (!TextUtils.isEmpty(daVideo)) {
                                break;
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(source.thumb)) {
                    ElementList thumbElms = element.select(source.thumb);

                    if (!thumbElms.isEmpty()) {
                        for (HtmlElement thumbElement : thumbElms) {
                            if (thumbElement == null) {
                                continue;
                            }

                            // The thumbnail uses the "abs:src" value first and falls back to the
                            // raw data-src attribute.
                            thumbnail = thumbElement.attr("abs:src").trim();

                            if (TextUtils.isEmpty(thumbnail)) {
                                thumbnail = thumbElement.attr("data-src").trim();
                            }

                            if (TextUtils.isEmpty(thumbnail)) {
                                continue;
                            }

                            break;
                        }
                    }
                }

                if (!TextUtils.isEmpty(source.quality)) {
                    ElementList qualityElms = element.select(source.quality);

                    if (!qualityElms.isEmpty()) {
                        for (HtmlElement qualityElement : qualityElms) {
                            if (qualityElement == null) {
                                continue;
                            }

                            quality = qualityElement.text().trim();

                            if (TextUtils.isEmpty(quality)) {
                                continue;
                            }

                            break;
                        }
                    }
                }

                if (!TextUtils.isEmpty(source.type)) {
                    ElementList typeElms = element.select(source.type);

                    if (!typeElms.isEmpty()) {
                        for (HtmlElement typeElement : typeElms) {
                            if (typeElement == null) {
                                continue;
                            }

                            // Type is only tested below for whether it contains source.typeTam.
                            // The first non-empty value is used, in this order: abs:href, abs:src,
                            // data-src, href, then text.
                            type = typeElement.attr("abs:href").trim();

                            if (TextUtils.isEmpty(type)) {
                                type = typeElement.attr("abs:src").trim();
                            }

                            if (TextUtils.isEmpty(type)) {
                                type = typeElement.attr("data-src").trim();
                            }

                            if (TextUtils.isEmpty(type)) {
                                type = typeElement.attr("href").trim();
                            }

                            if (TextUtils.isEmpty(type)) {
                                type = typeElement.text().trim();
                            }

                            if (TextUtils.isEmpty(type)) {
                                continue;
                            }

                            break;
                        }
                    }
                }

                try {
                    if (!TextUtils.isEmpty(source.content)) {
                        HtmlElement contentElm = element.selectFirst(source.content);

                        if (contentElm != null) {
                            // Opening and closing div and span tags are renamed to p, so "<div
                            // class=x>a</div>" becomes "<p class=x>a</p>". The \b keeps tags such
                            // as "<divx" unchanged. A failure here leaves content empty and does
                            // not drop the element.
                            content = contentElm.html().replaceAll("(</?)(div|span)\\b", "$1p");
                        }
                    }
                } catch (Exception ignored) {
                }

                // A fresh StreamData is parsed from the source's template JSON for each element,
                // so the edits below never carry over to other elements. A null template, or one
                // with no servers, throws and the element is skipped.
                StreamData data = new Gson().fromJson(source.streamData, StreamData.class);
                data.title = title;

                // Elements whose link is not an absolute http or https URL are dropped here, after
                // all the other fields have already been read.
                boolean isVideo = daVideo.startsWith("https://") || daVideo.startsWith("http://");

                if (!isVideo) {
                    continue;
                }

                data.servers.get(0).url = daVideo;
                data.module = "MUV";
                data.poster = thumbnail;
                data.thumb = thumbnail;
                data.thumbAlt = thumbnail;
                data.description = content;

                // A typeTam match marks the item as TV, shown as badge1 "TV". A template that
                // already has isTam set to true also counts, because the code never clears it.
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(source.typeTam) && type.contains(source.typeTam)) {
                    data.isTam = true;
                }

                if (data.isTam) {
                    queryType = "TV";
                } else {
                    queryType = "";
                }

                if (!TextUtils.isEmpty(queryType)) {
                    badge1 = queryType;
                } else {
                    badge1 = "";
                }

                // badge2 shows the quality only when it is neither HD nor HQ, in any case: "CAM"
                // is shown, "hd" is not.
                if (!TextUtils.isEmpty(quality) && !TextUtils.isEmpty(quality)
                        && !quality.equalsIgnoreCase("HD") && !quality.equalsIgnoreCase("HQ")) {
                    badge2 = quality;
                } else {
                    badge2 = "";
                }

                // serializeNulls writes null template fields into the stored JSON as explicit
                // nulls instead of leaving them out.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                String json = gsonBuilder.create().toJson(data);
                // The player name comes from the first server in the template.
                String player = data.servers.get(0).player;
                MuvPostSearch item = new MuvPostSearch();

                // prefer the raw href as id, fall back to the absolute one
                if (!TextUtils.isEmpty(videoHref)) {
                    item.postId = videoHref;
                } else {
                    item.postId = daVideo;
                }

                item.module = "MUV";
                item.player = player;
                item.title = title;
                item.format = "video";
                item.badge1 = badge1;
                item.badge2 = badge2;
                item.poster = thumbnail;
                item.thumb = thumbnail;
                item.thumbFull = thumbnail;
                item.streamData = json;
                // Scraped rows store the traffic URL in url, not the video link.
                item.url = trafficUrl;
                item.timestamp = System.currentTimeMillis();

                // Whatever value insert returns is added to the list, so every insert that did not
                // throw counts as saved for the caller.
                long inserted = ((AppDatabase) provider.database).muvPostSearchDao().insert(item);
                insertResult.add(inserted);
            } catch (Exception ignored) {
            }
        }

        return insertResult;
    }

    /**
     * Maps each Blogger item into a row through StreamHelper's bundle builder and saves all rows
     * with a single saveAll call. It returns true only if at least one row was built. Items whose
     * bundle is empty, items that are country blocked while blocking is enabled, and items that
     * throw are left out.
     */
    public final boolean saveBloggerItems(@Nullable DataProvider provider, @NonNull List<Item> items) {
        ArrayList<MuvPostSearch> searchItems = new ArrayList<>();

        for (Item item : items) {
            try {
                BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                if (bundle.isEmpty()) {
                    continue;
                }

                boolean isBlocked = bundle.getBoolean("is_country_blocked", false);

                if (AppUtils.isCountryBlockEnabled() && isBlocked) {
                    continue;
                }

                String title = bundle.getString("title");

                MuvPostSearch muvPostSearch = new MuvPostSearch();
                // The id comes from the Blogger item itself; every other field comes from the
                // bundle.
                muvPostSearch.postId = item.id;
                muvPostSearch.module = bundle.getString("m_module", "");
                muvPostSearch.player = bundle.getString("m_module_player", "");
                muvPostSearch.title = title;
                muvPostSearch.date = bundle.getString("date");
                // getLong returns 0 when the bundle has no date_millis.
                muvPostSearch.dateMillis = bundle.getLong("date_millis");
                muvPostSearch.content = bundle.getString("content");
                muvPostSearch.format = bundle.getString("format");
                muvPostSearch.duration = bundle.getString("duration");
                muvPostSearch.poster = bundle.getString("poster");
                muvPostSearch.thumb = bundle.getString("thumb");
                muvPostSearch.thumbFull = bundle.getString("thumbFull");
                muvPostSearch.streamData = bundle.getString("stream_data");
                muvPostSearch.url = bundle.getString("b_url");
                muvPostSearch.categories = bundle.getString("b_categories");
                muvPostSearch.tags = bundle.getString("b_tags");
                muvPostSearch.badge1 = bundle.getString("badge1");
                muvPostSearch.badge2 = bundle.getString("badge2");
                muvPostSearch.badge3 = bundle.getString("badge3");
                muvPostSearch.timestamp = System.currentTimeMillis();

                searchItems.add(muvPostSearch);
            } catch (Exception ignore) {
            }
        }

        if (!searchItems.isEmpty()) {
            provider.saveAll(searchItems);
            return true;
        }

        return false;
    }

    /**
     * Uses the same filtering and field mapping as saveBloggerItems, but builds each bundle from a
     * WordPress post through buildWordpressBundle.
     */
    public final boolean saveWordPressPosts(@Nullable DataProvider provider, @NonNull List<Post> items) {
        ArrayList<MuvPostSearch> searchItems = new ArrayList<>();

        for (Post item : items) {
            try {
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), item, true);

                if (bundle.isEmpty()) {
                    continue;
                }

                boolean isBlocked = bundle.getBoolean("is_country_blocked", false);

                if (AppUtils.isCountryBlockEnabled() && isBlocked) {
                    continue;
                }

                MuvPostSearch muvPostSearch = new MuvPostSearch();
                // The numeric WordPress post id is stored as text to match the String postId column.
                muvPostSearch.postId = String.valueOf(item.id);
                muvPostSearch.module = bundle.getString("m_module", "");
                muvPostSearch.player = bundle.getString("m_module_player", "");
                muvPostSearch.title = bundle.getString("title");
                muvPostSearch.date = bundle.getString("date");
                muvPostSearch.dateMillis = bundle.getLong("date_millis");
                muvPostSearch.content = bundle.getString("content");
                muvPostSearch.format = bundle.getString("format");
                muvPostSearch.duration = bundle.getString("duration");
                muvPostSearch.poster = bundle.getString("poster");
                muvPostSearch.thumb = bundle.getString("thumb");
                muvPostSearch.thumbFull = bundle.getString("thumbFull");
                muvPostSearch.streamData = bundle.getString("stream_data");
                muvPostSearch.url = bundle.getString("b_url");
                muvPostSearch.categories = bundle.getString("b_categories");
                muvPostSearch.tags = bundle.getString("b_tags");
                muvPostSearch.badge1 = bundle.getString("badge1");
                muvPostSearch.badge2 = bundle.getString("badge2");
                muvPostSearch.badge3 = bundle.getString("badge3");
                muvPostSearch.timestamp = System.currentTimeMillis();

                searchItems.add(muvPostSearch);
            } catch (Exception ignore) {
            }
        }

        if (!searchItems.isEmpty()) {
            provider.saveAll(searchItems);
            return true;
        }

        return false;
    }

    /**
     * Builds a GET for urlStr with HTTP errors ignored and a 120 second timeout. With no headers,
     * the given user agent is set. With headers, all of them are sent, and the user agent is added
     * only when the map has no key spelled exactly "User-Agent".
     */
    public final HtmlDocument fetchDocument(String urlStr, String userAgent, HashMap<String, String> headers) throws IOException {
        if (headers == null || headers.isEmpty()) {
            FeedRequestBuilder requestBuilder = FeedRequestFactory.create(urlStr);
            requestBuilder.userAgent(userAgent);
            // With this flag set, an error status does not throw here; whatever page comes back is
            // parsed and run through the selectors.
            requestBuilder.request.ignoreHttpErrors = true;
            // 120 seconds become 120000 milliseconds, cast to the int the builder takes.
            requestBuilder.timeout((int) TimeUnit.SECONDS.toMillis(120));
            return requestBuilder.get();
        } else {
            FeedRequestBuilder requestBuilder = FeedRequestFactory.create(urlStr);
            requestBuilder.headers(headers);
            requestBuilder.request.ignoreHttpErrors = true;
            requestBuilder.timeout((int) TimeUnit.SECONDS.toMillis(120));

            if (!headers.containsKey("User-Agent")) {
                requestBuilder.userAgent(userAgent);
            }

            return requestBuilder.get();
        }
    }

    /**
     * Builds a request with only the URL set and runs it synchronously on the given client,
     * returning the raw response for the caller to check.
     */
    public final HttpResponse executeRequest(HttpClient client, String url) throws IOException {
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        builder.url = RequestUrl.parse(url);
        HttpRequest request = builder.build();
        return new HttpCall(client, request, false).execute();
    }

    /**
     * Turns lines such as "Accept: text/html; a:b" into map entries, splitting at the first colon
     * only, so that line gives key "Accept" and value "text/html; a:b". Lines without a colon are
     * dropped, a repeated key keeps its last value, and null is returned for a null, empty or
     * all-invalid list.
     */
    public final HashMap<String, String> parseHeaders(ArrayList<String> array) {
        try {
            HashMap<String, String> headers = new HashMap<>();

            if (array != null && !array.isEmpty()) {
                for (String header : array) {
                    if (!TextUtils.isEmpty(header) && header.contains(":")) {
                        String[] split = header.split(":", 2);
                        headers.put(split[0].trim(), split[1].trim());
                    }
                }
            } else {
                return null;
            }

            return headers.isEmpty() ? null : headers;
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * The output Data has one boolean key, "is_has_failed": true on every failure path in doWork
     * and false only on success.
     */
    @NonNull
    public final Data buildResultData(boolean isFailed) {
        HashMap<String, Object> outputData = new HashMap<>();
        outputData.put("is_has_failed", isFailed);
        Data data = new Data(outputData);
        Data.toByteArrayInternal(data);

        return data;
    }

}
