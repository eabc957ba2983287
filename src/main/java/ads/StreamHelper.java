/*
 * Turns Blogger and WordPress posts into Bundles of display fields. It reads an optional
 * StreamData JSON block out of each post's content and lets it override the title, content,
 * format, images and player. Server lists from that block are overlaid with per-server settings
 * from the stream_data_json remote config, matched by fbId, and the first server after sorting
 * picks the player. Country restriction and the choice of alternate poster or thumbnail are gated
 * by remote config flags. The module getters read their JSON from remote config, fall back to
 * bundled asset files, and return null when nothing parses.
 */
package ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.q5_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.model.MyItems;
import com.valtatec.app.model.modules.mav.ModuleMav;
import com.valtatec.app.model.modules.mav.SubModuleMav;
import com.valtatec.app.model.modules.mic.ModuleMic;
import com.valtatec.app.model.modules.mub.ModuleMub;
import com.valtatec.app.model.modules.muv.ModuleMuv;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.model.streaming.StreamData;
import com.valtatec.app.model.streaming.remote.RStreamData;
import com.valtatec.app.model.streaming.remote.StreamDatum;

import config.RemoteConfig;
import sort.IndexedComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class StreamHelper {

    /**
     * Returns null for a null or empty list, and also when no entry survives filtering. Otherwise
     * it returns the JSON of a MyItems whose list holds each non-empty entry, trimmed. For [" US
     * ", "", null] the list becomes ["US"]; a lone " " passes the emptiness test, so it is kept as
     * an empty string.
     */
    public static String serializeItems(List<String> items) {

        if (items == null || items.isEmpty()) {
            return null;
        }

        GsonBuilder builder = new GsonBuilder();
        // Serializing nulls keeps a null field of MyItems in the output instead of dropping its
        // key.
        builder.serializeNulls();
        Gson gson = builder.create();

        MyItems myItems = new MyItems();
        myItems.items = new ArrayList<>();

        for (String s : items) {
            if (!TextUtils.isEmpty(s)) {
                myItems.items.add(s.trim());
            }
        }
        if (!myItems.items.isEmpty()) {
            return gson.toJson(myItems);
        }

        return null;
    }

    /**
     * Builds the display Bundle for one Blogger item. Values from the parsed StreamData take
     * precedence, and the item's own title, content and extracted image serve as fallbacks. item
     * must be non-null, since its fields are read without a check.
     */
    public static Bundle buildBloggerBundle(Context context, Item item, boolean isCheckBlocked) {

        Bundle b = new Bundle();

        String ppRawTitle = item.title;
        String ppDate = item.published;
        long ppLongDate = TimeUtils.toMillis(ppDate, false);

        // content
        String ppContent = q5_2.p(item.content);
        String ppStreamData = q5_2.s(item.content);
        String ppImage = q5_2.t(ppContent);

        // data
        StreamData sd = null;
        // A missing or malformed stream data block leaves sd null, and every field based on sd
        // then takes its fallback instead of failing the whole bundle.
        try {
            if (!TextUtils.isEmpty(ppStreamData)) {
                Gson gson = new Gson();
                sd = gson.fromJson(ppStreamData, StreamData.class);
            }
        } catch (Exception ignore) {
        }

        // categories
        String bCategories = "";
        // Labels are joined with commas and no spaces; a null or empty label list leaves an empty
        // string.
        if (item.labels != null && !item.labels.isEmpty()) {
            bCategories = TextUtils.join(",", item.labels);
        }

        boolean isBlocked = false;
        // The country check runs only when the caller asks for it.
        if (isCheckBlocked) {
            isBlocked = isCountryBlocked(context, sd);
        }

        // The key is written only when the post is blocked, so readers must treat its absence as
        // false.
        if (isBlocked) {
            b.putBoolean("is_country_blocked", true);
        }

        b.putString("post_id", item.id);
        b.putString("m_module", sd != null && !TextUtils.isEmpty(sd.module) ? sd.module : "");
        b.putString("m_module_player", resolvePlayer(sd));
        b.putBoolean("is_excluded", sd != null && sd.isExcluded);
        b.putString("title", resolveTitle(sd, ppRawTitle));
        b.putString("date", item.published);
        b.putLong("date_millis", ppLongDate);
        b.putString("content", resolveContent(sd, ppContent));
        // Blogger items carry no format of their own, so the empty default makes resolveFormat use
        // sd.format, or else video.
        b.putString("format", resolveFormat(sd, ""));
        b.putString("duration", sd != null && !TextUtils.isEmpty(sd.duration) ? sd.duration : "");
        b.putString("poster", resolvePoster(sd));
        // thumb and thumbFull receive the same resolved value.
        b.putString("thumb", resolveThumb(sd, ppImage));
        b.putString("thumbFull", resolveThumb(sd, ppImage));
        b.putString("trailer", sd != null && !TextUtils.isEmpty(sd.trailer) ? sd.trailer : "");
        b.putString("stream_data", ppStreamData);
        b.putString("b_url", item.url);
        b.putString("b_categories", bCategories);
        b.putString("b_tags", "");
        // When sd exists but a badge is unset, the bundle stores null rather than an empty string.
        b.putString("badge1", sd != null ? sd.badge1 : "");
        b.putString("badge2", sd != null ? sd.badge2 : "");
        b.putString("badge3", sd != null ? sd.badge3 : "");
        return b;
    }

    /**
     * Returns true only when the is_check_country_restriction flag is on, the device country code
     * and m are both present, and either the code is on m's blocked list or m has a non-empty
     * allowed list that does not include it, as judged by AppUtils.isListed. Any exception,
     * including one from remote config, yields false, so the post is shown.
     */
    public static boolean isCountryBlocked(Context context, StreamData m) {

        try {

            if (RemoteConfig.getInstance().getBoolean("is_check_country_restriction")) {

                String iso = AppUtils.getCountryCode(context);
                if (!TextUtils.isEmpty(iso) && m != null) {

                    List<String> blockedCountries = m.countriesBlocked;
                    List<String> allowedCountries = m.countriesAllowed;

                    // The blocked list is checked first, so a code found on both lists counts as
                    // blocked. A list that serializes to null, because it is null or holds only
                    // null or empty entries, imposes no rule.
                    String serializeBlocked = serializeItems(blockedCountries);
                    if (!TextUtils.isEmpty(serializeBlocked)) {
                        boolean isBlocked = AppUtils.isListed(iso, serializeBlocked);
                        if (isBlocked) {
                            return true;
                        }
                    }

                    // A non-empty allowed list acts as a whitelist: with entries for two
                    // countries, a device in a third country is blocked even though the blocked
                    // list is empty.
                    String serializeAllowed = serializeItems(allowedCountries);
                    if (!TextUtils.isEmpty(serializeAllowed)) {
                        boolean isAllowed = AppUtils.isListed(iso, serializeAllowed);
                        if (!isAllowed) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Looks up the remote stream_data_json entry whose fbId equals the argument, ignoring case,
     * and returns the first such entry. The JSON is parsed afresh on every call. Returns null for
     * an empty fbId, empty or unparsable JSON, a null or empty list, or no match.
     */
    public static StreamDatum findStreamDatum(String fbId) {

        try {

            String json = RemoteConfig.getInstance().getString("stream_data_json");

            if (!TextUtils.isEmpty(fbId) && !TextUtils.isEmpty(json)) {

                Gson gson = new Gson();
                RStreamData sData = gson.fromJson(json, RStreamData.class);
                if (sData == null) {
                    return null;
                }

                List<StreamDatum> streamDatum = sData.streamData;
                if (streamDatum != null && !streamDatum.isEmpty()) {

                    for (StreamDatum sd : streamDatum) {

                        // A failure on one entry, such as a null element in the list, skips that
                        // entry and the search goes on.
                        try {

                            if (TextUtils.isEmpty(sd.fbId)) {
                                continue;
                            }

                            if (fbId.equalsIgnoreCase(sd.fbId)) {
                                return sd;
                            }

                        } catch (Exception ignore) {
                        }
                    }
                }
            }

        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * Overlays remote settings onto each server that has an fbId with a matching entry, changing
     * those Server objects in place, and collects the servers that are not hidden. A server with
     * no fbId or no match is kept as it is unless hidden. Boxed fields override only when
     * non-null, and strings and collections only when non-empty, so remote config can change a
     * value but cannot clear it.
     */
    public static List<Server> mergeServers(List<Server> servers) {

        try {

            List<Server> mPlayerInfoList = new ArrayList<>();

            for (Server s : servers) {

                if (TextUtils.isEmpty(s.fbId)) {
                    if (!s.isHide) {
                        mPlayerInfoList.add(s);
                    }

                    continue;
                }

                // Each lookup reparses the remote JSON, so three servers with fbIds mean three
                // parses.
                StreamDatum streamDatum = findStreamDatum(s.fbId);
                if (streamDatum == null) {
                    if (!s.isHide) {
                        mPlayerInfoList.add(s);
                    }

                    continue;
                }

                // position
                if (!(streamDatum.position == null)) {
                    s.position = streamDatum.position;
                }

                // autoPlayDelayMs
                if (!(streamDatum.autoPlayDelayMs == null)) {
                    s.autoPlayDelayMs = streamDatum.autoPlayDelayMs;
                }

                // refreshDelayMs
                if (!(streamDatum.refreshDelayMs == null)) {
                    s.refreshDelayMs = streamDatum.refreshDelayMs;
                }

                // isHide
                if (!(streamDatum.isHide == null)) {
                    // The remote isHide is applied before the final visibility test, so remote
                    // config can hide a server or bring a hidden one back.
                    s.isHide = streamDatum.isHide;
                }

                // isJsoup
                if (!(streamDatum.isJsoup == null)) {
                    s.isJsoup = streamDatum.isJsoup;
                }

                // isJsoupOverride
                if (!(streamDatum.isJsoupOverride == null)) {
                    s.isJsoupOverride = streamDatum.isJsoupOverride;
                }

                // isWvCss
                if (!(streamDatum.isWvCss == null)) {
                    s.isWvCss = streamDatum.isWvCss;
                }

                // isAutoPlay
                if (!(streamDatum.isAutoPlay == null)) {
                    s.isAutoPlay = streamDatum.isAutoPlay;
                }

                // isRepeatAutoPlay
                if (!(streamDatum.isRepeatAutoPlay == null)) {
                    s.isRepeatAutoPlay = streamDatum.isRepeatAutoPlay;
                }

                // isLoadWithIFrame
                if (!(streamDatum.isLoadWithIFrame == null)) {
                    s.isLoadWithIFrame = streamDatum.isLoadWithIFrame;
                }

                // isLoadWithIFrameYT
                if (!(streamDatum.isLoadWithIFrameYT == null)) {
                    s.isLoadWithIFrameYT = streamDatum.isLoadWithIFrameYT;
                }

                // isIFrameOverride
                if (!(streamDatum.isIFrameOverride == null)) {
                    s.isIFrameOverride = streamDatum.isIFrameOverride;
                }

                // useFsWvContainer
                if (!(streamDatum.useFsWvContainer == null)) {
                    s.useFsWvContainer = streamDatum.useFsWvContainer;
                }

                // isWvAutoLoadImages
                if (!(streamDatum.isWvAutoLoadImages == null)) {
                    s.isWvAutoLoadImages = streamDatum.isWvAutoLoadImages;
                }

                // sid
                if (!TextUtils.isEmpty(streamDatum.sid)) {
                    s.sid = streamDatum.sid;
                }

                // player
                if (!TextUtils.isEmpty(streamDatum.player)) {
                    s.player = streamDatum.player;
                }

                // mimeType
                if (!TextUtils.isEmpty(streamDatum.mimeType)) {
                    s.mimeType = streamDatum.mimeType;
                }

                // wvMimeType
                if (!TextUtils.isEmpty(streamDatum.wvMimeType)) {
                    s.wvMimeType = streamDatum.wvMimeType;
                }

                // uaPrefix
                if (!TextUtils.isEmpty(streamDatum.uaPrefix)) {
                    s.uaPrefix = streamDatum.uaPrefix;
                }

                // uaSuffix
                if (!TextUtils.isEmpty(streamDatum.uaSuffix)) {
                    s.uaSuffix = streamDatum.uaSuffix;
                }

                // drmScheme
                if (!TextUtils.isEmpty(streamDatum.drmScheme)) {
                    s.drmScheme = streamDatum.drmScheme;
                }

                // drmLicenseUrl
                if (!TextUtils.isEmpty(streamDatum.drmLicenseUrl)) {
                    s.drmLicenseUrl = streamDatum.drmLicenseUrl;
                }

                // wvBgColor
                if (!TextUtils.isEmpty(streamDatum.wvBgColor)) {
                    s.wvBgColor = streamDatum.wvBgColor;
                }

                // wvBgColorError
                if (!TextUtils.isEmpty(streamDatum.wvBgColorError)) {
                    s.wvBgColorError = streamDatum.wvBgColorError;
                }

                // baseUrl
                if (!TextUtils.isEmpty(streamDatum.baseUrl)) {
                    s.baseUrl = streamDatum.baseUrl;
                }

                // url
                if (!TextUtils.isEmpty(streamDatum.url)) {
                    s.url = streamDatum.url;
                }

                // urls
                if (streamDatum.urls != null && !streamDatum.urls.isEmpty()) {
                    s.urls = streamDatum.urls;
                }

                // urlContains
                if (streamDatum.urlContains != null && !streamDatum.urlContains.isEmpty()) {
                    s.urlContains = streamDatum.urlContains;
                }

                // headers
                if (streamDatum.headers != null && !streamDatum.headers.isEmpty()) {
                    s.headers = streamDatum.headers;
                }

                // headerKeys
                if (streamDatum.headerKeys != null && !streamDatum.headerKeys.isEmpty()) {
                    s.headerKeys = streamDatum.headerKeys;
                }

                // wvHeaders
                if (streamDatum.wvHeaders != null && !streamDatum.wvHeaders.isEmpty()) {
                    s.wvHeaders = streamDatum.wvHeaders;
                }

                // overrideUrls
                if (streamDatum.overrideUrls != null && !streamDatum.overrideUrls.isEmpty()) {
                    s.overrideUrls = streamDatum.overrideUrls;
                }

                // unOverrideUrls
                if (streamDatum.unOverrideUrls != null && !streamDatum.unOverrideUrls.isEmpty()) {
                    s.unOverrideUrls = streamDatum.unOverrideUrls;
                }

                // acceptUrls
                if (streamDatum.acceptUrls != null && !streamDatum.acceptUrls.isEmpty()) {
                    s.acceptUrls = streamDatum.acceptUrls;
                }

                // disallowUrls
                if (streamDatum.disallowUrls != null && !streamDatum.disallowUrls.isEmpty()) {
                    s.disallowUrls = streamDatum.disallowUrls;
                }

                // disallowImgUrls
                if (streamDatum.disallowImgUrls != null && !streamDatum.disallowImgUrls.isEmpty()) {
                    s.disallowImgUrls = streamDatum.disallowImgUrls;
                }

                // externalBrowserUrls
                if (streamDatum.externalBrowserUrls != null && !streamDatum.externalBrowserUrls.isEmpty()) {
                    s.externalBrowserUrls = streamDatum.externalBrowserUrls;
                }

                // replaceUrls
                if (streamDatum.replaceUrls != null && !streamDatum.replaceUrls.isEmpty()) {
                    s.replaceUrls = streamDatum.replaceUrls;
                }

                // wvJs
                if (streamDatum.wvJs != null && !streamDatum.wvJs.isEmpty()) {
                    s.wvJs = streamDatum.wvJs;
                }

                // wvJsOnPf
                if (streamDatum.wvJsOnPf != null && !streamDatum.wvJsOnPf.isEmpty()) {
                    s.wvJsOnPf = streamDatum.wvJsOnPf;
                }

                // wvCssQuery
                if (streamDatum.wvCssQuery != null && !streamDatum.wvCssQuery.isEmpty()) {
                    s.wvCssQuery = streamDatum.wvCssQuery;
                }

                // wvHeaderHtml
                if (streamDatum.wvHeaderHtml != null && !streamDatum.wvHeaderHtml.isEmpty()) {
                    s.wvHeaderHtml = streamDatum.wvHeaderHtml;
                }

                // wvHCssRemove
                if (streamDatum.wvHCssRemove != null && !streamDatum.wvHCssRemove.isEmpty()) {
                    s.wvHCssRemove = streamDatum.wvHCssRemove;
                }

                // wvCssRemove
                if (streamDatum.wvCssRemove != null && !streamDatum.wvCssRemove.isEmpty()) {
                    s.wvCssRemove = streamDatum.wvCssRemove;
                }

                // drmLicenseRequestHeaders
                if (streamDatum.drmLicenseRequestHeaders != null && !streamDatum.drmLicenseRequestHeaders.isEmpty()) {
                    s.drmLicenseRequestHeaders = streamDatum.drmLicenseRequestHeaders;
                }

                // add
                if (!s.isHide) {
                    mPlayerInfoList.add(s);
                }
            }

            if (!mPlayerInfoList.isEmpty()) {
                return mPlayerInfoList;
            }

        } catch (Exception ignore) {
        }

        // Reached when every server ends up hidden or an exception cuts the loop short. The input
        // list then comes back unfiltered, hidden servers included, with any overrides applied so
        // far already written into its objects. A null input throws at the loop and so returns
        // null.
        return servers;
    }

    /**
     * Returns EXO when there is no StreamData or no servers. Otherwise it returns the player of
     * the first server after merging and sorting with IndexedComparator(3), or EXO if that server
     * is null or has an empty player.
     */
    public static String resolvePlayer(StreamData m) {

        if (m == null || m.servers == null || m.servers.isEmpty()) {
            return "EXO";
        }

        List<Server> servers = mergeServers(m.servers);
        // Collections.sort reorders the list in place, and when mergeServers fell back to its
        // input, that list is m.servers itself. The list cannot be empty here, because the
        // fallback returns the input, which was checked to be non-empty.
        Collections.sort(servers, new IndexedComparator(3));

        Server s = servers.get(0);

        return s != null && !TextUtils.isEmpty(s.player) ? s.player : "EXO";
    }

    public static String resolveTitle(StreamData sd, String defTitle) {
        return sd != null && !TextUtils.isEmpty(sd.title) ? sd.title : defTitle;
    }

    /**
     * Only a non-empty description replaces the default, and it goes through q5_2.p just as the
     * post content does in the bundle builders.
     */
    public static String resolveContent(StreamData sd, String defContent) {

        if (sd != null) {
            String newDescription = sd.description;
            if (!TextUtils.isEmpty(newDescription)) {
                return q5_2.p(newDescription);
            }
        }
        return defContent;
    }

    /**
     * A non-empty defFormat takes priority, and sd.format is read only when defFormat is empty.
     * The result must equal audio, video or standard ignoring case, or else it becomes video. So
     * "Audio" is returned as "Audio", while "gallery" becomes video even when sd.format is audio.
     */
    public static String resolveFormat(StreamData sd, String defFormat) {

        // default
        if (TextUtils.isEmpty(defFormat)) {
            if (sd != null) {
                if (!TextUtils.isEmpty(sd.format)) {
                    defFormat = sd.format;
                }
            }
        }

        // final default
        if (TextUtils.isEmpty(defFormat)
                || !(defFormat.equalsIgnoreCase("audio") || defFormat.equalsIgnoreCase("video") || defFormat.equalsIgnoreCase("standard"))) {
            defFormat = "video";
        }
        return defFormat;
    }

    /**
     * Starts from an empty string and takes m.poster when it is set. A non-empty posterAlt wins
     * when the is_use_alt_poster flag is on. A null m gives an empty string and no flag lookup.
     */
    public static String resolvePoster(StreamData m) {

        String poster = "";
        if (m != null) {
            if (!TextUtils.isEmpty(m.poster)) {
                poster = m.poster;
            }

            if (RemoteConfig.getInstance().getBoolean("is_use_alt_poster")) {
                if (!TextUtils.isEmpty(m.posterAlt)) {
                    poster = m.posterAlt;
                }
            }
        }
        return poster;
    }

    /**
     * Uses the same precedence as resolvePoster but starts from defThumb, so a null m or unset
     * thumbs return defThumb unchanged.
     */
    public static String resolveThumb(StreamData m, String defThumb) {

        String thumb = defThumb;
        if (m != null) {
            if (!TextUtils.isEmpty(m.thumb)) {
                thumb = m.thumb;
            }

            if (RemoteConfig.getInstance().getBoolean("is_use_alt_thumb")) {
                if (!TextUtils.isEmpty(m.thumbAlt)) {
                    thumb = m.thumbAlt;
                }
            }
        }
        return thumb;
    }

    /**
     * WordPress counterpart of buildBloggerBundle with the same keys. It takes the title and
     * content from their rendered fields, falls back to the featured media URL for the image,
     * passes the post's own format to resolveFormat, and fills b_tags. item, item.title and
     * item.content must be non-null.
     */
    public static Bundle buildWordpressBundle(Context context, Post item, boolean isCheckBlocked) {

        Bundle b = new Bundle();

        String ppRawTitle = item.title.rendered;
        String ppDate = item.date;
        long ppLongDate = TimeUtils.toMillis(ppDate, false);

        // content
        String ppContent = q5_2.p(item.content.rendered);
        String ppStreamData = q5_2.s(item.content.rendered);
        String ppImage = q5_2.t(ppContent);

        // The featured media URL is used only when no image came from the content and its
        // lowercase form contains .jpg, .jpeg, .png or .gif anywhere. For example, photo.JPG
        // qualifies and is stored with its original case.
        if (TextUtils.isEmpty(ppImage)) {
            if (!TextUtils.isEmpty(item.featuredMediaUrl)) {
                String str = item.featuredMediaUrl.toLowerCase(Locale.US);
                if (str.contains(".jpg") || str.contains(".jpeg") || str.contains(".png") || str.contains(".gif")) {
                    ppImage = item.featuredMediaUrl;
                }
            }
        }

        // data
        StreamData sd = null;
        try {
            if (!TextUtils.isEmpty(ppStreamData)) {
                Gson gson = new Gson();
                sd = gson.fromJson(ppStreamData, StreamData.class);
            }
        } catch (Exception ignore) {
        }

        boolean isBlocked = false;
        if (isCheckBlocked) {
            isBlocked = isCountryBlocked(context, sd);
        }

        if (isBlocked) {
            b.putBoolean("is_country_blocked", true);
        }

        // categories
        String bCategories = "";
        if (item.categories != null && !item.categories.isEmpty()) {
            bCategories = TextUtils.join(",", item.categories);
        }

        // tags
        String bTags = "";
        if (item.tags != null && !item.tags.isEmpty()) {
            bTags = TextUtils.join(",", item.tags);
        }

        // The id is converted with String.valueOf, so the key holds text as it does in the Blogger
        // bundle.
        b.putString("post_id", String.valueOf(item.id));
        b.putString("m_module", sd != null && !TextUtils.isEmpty(sd.module) ? sd.module : "");
        b.putString("m_module_player", resolvePlayer(sd));
        b.putBoolean("is_excluded", sd != null && sd.isExcluded);
        b.putString("title", resolveTitle(sd, ppRawTitle));
        b.putString("date", item.date);
        b.putLong("date_millis", ppLongDate);
        b.putString("content", resolveContent(sd, ppContent));
        // The post's format takes priority over sd.format here, since resolveFormat consults sd
        // only when its second argument is empty.
        b.putString("format", resolveFormat(sd, item.format));
        b.putString("duration", sd != null && !TextUtils.isEmpty(sd.duration) ? sd.duration : "");
        b.putString("poster", resolvePoster(sd));
        b.putString("thumb", resolveThumb(sd, ppImage));
        b.putString("thumbFull", resolveThumb(sd, ppImage));
        b.putString("trailer", sd != null && !TextUtils.isEmpty(sd.trailer) ? sd.trailer : "");
        b.putString("stream_data", ppStreamData);
        b.putString("b_url", item.link);
        b.putString("b_categories", bCategories);
        b.putString("b_tags", bTags);
        b.putString("badge1", sd != null ? sd.badge1 : "");
        b.putString("badge2", sd != null ? sd.badge2 : "");
        b.putString("badge3", sd != null ? sd.badge3 : "");
        return b;
    }

    /**
     * Prefers the app_module_muv_json remote value and reads module_muv.json from assets only when
     * that value is empty. Malformed JSON throws into the catch and returns null without trying
     * the asset.
     */
    public static ModuleMuv getModuleMuv(Context context) {

        try {

            String value = RemoteConfig.getInstance().getString("app_module_muv_json");
            if (TextUtils.isEmpty(value)) {
                value = AppUtils.readAssetFile(context, "module_muv.json");
            }

            if (!TextUtils.isEmpty(value)) {
                Gson gson = new Gson();
                ModuleMuv object = gson.fromJson(value, ModuleMuv.class);
                if (object != null) {
                    return object;
                }
            }

        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * Uses the same source order as getModuleMuv. In addition, a parsed document lacking
     * subModuleMav is replaced by the one in module_mav.json. A null module field throws and
     * returns null instead of reaching that fallback.
     */
    public static SubModuleMav getSubModuleMav(Context context) {

        try {

            String value = RemoteConfig.getInstance().getString("app_module_mav_json");
            if (TextUtils.isEmpty(value)) {
                value = AppUtils.readAssetFile(context, "module_mav.json");
            }

            if (!TextUtils.isEmpty(value)) {

                Gson gson = new Gson();
                ModuleMav muObs = gson.fromJson(value, ModuleMav.class);

                SubModuleMav object = muObs.module.subModuleMav;
                if (object == null) {
                    // When the remote value was empty, this rereads the same asset that was
                    // already parsed, and so yields null again.
                    String value2 = AppUtils.readAssetFile(context, "module_mav.json");
                    if (!TextUtils.isEmpty(value2)) {
                        Gson gs2 = new Gson();
                        ModuleMav muObs2 = gs2.fromJson(value2, ModuleMav.class);
                        object = muObs2.module.subModuleMav;
                    }
                }

                if (object != null) {
                    return object;
                }
            }

        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * Follows the same remote-then-asset order as getModuleMuv, returning null when both sources
     * are empty or the JSON fails to parse.
     */
    public static ModuleMub getModuleMub(Context context) {

        try {

            String value = RemoteConfig.getInstance().getString("app_module_mub_json");
            if (TextUtils.isEmpty(value)) {
                value = AppUtils.readAssetFile(context, "module_mub.json");
            }

            if (!TextUtils.isEmpty(value)) {

                Gson gson = new Gson();
                ModuleMub object = gson.fromJson(value, ModuleMub.class);

                if (object != null) {
                    return object;
                }
            }

        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * Same pattern for the mic module and its module_mic.json asset.
     */
    public static ModuleMic getModuleMic(Context context) {

        try {

            String value = RemoteConfig.getInstance().getString("app_module_mic_json");
            if (TextUtils.isEmpty(value)) {
                value = AppUtils.readAssetFile(context, "module_mic.json");
            }

            if (!TextUtils.isEmpty(value)) {

                Gson gson = new Gson();
                ModuleMic object = gson.fromJson(value, ModuleMic.class);

                if (object != null) {
                    return object;
                }
            }

        } catch (Exception ignore) {
        }

        return null;
    }
}
