/*
 * Full description of one stream. It holds identifiers and flags, and media details such as
 * poster, thumb, title, duration, rating and description. It also holds lists of blocked and
 * allowed countries, Server and Download lists, subtitles, and URL rule lists with the same keys
 * as in Server. An optional TVShow leads on to seasons, and the rest covers wv dialog settings and
 * badge strings.
 */
package com.valtatec.app.model.streaming;

import com.valtatec.app.model.streaming.subtitles.Subtitle;

import java.util.ArrayList;
import java.util.List;

import xb.b_2;

public class StreamData {

    @b_2("db_id")
    public String dbId;
    @b_2("is_excluded")
    public boolean isExcluded;
    @b_2("is_tam")
    public boolean isTam;
    @b_2("misc")
    public Misc misc;
    @b_2("format")
    public String format;
    @b_2("has_dynamic_servers")
    public boolean hasDynamicServers;
    @b_2("poster")
    public String poster;
    @b_2("thumb")
    public String thumb;
    @b_2("poster_alt")
    public String posterAlt;
    @b_2("thumb_alt")
    public String thumbAlt;
    @b_2("downloads")
    public List<Download> downloads;
    @b_2("base_url")
    public String baseUrl;
    @b_2("trailer")
    public String trailer;
    @b_2("epg_url")
    public String epgUrl;
    @b_2("title")
    public String title;
    @b_2("duration")
    public String duration;
    @b_2("rating")
    public String rating;
    @b_2("description")
    public String description;
    @b_2("countries_blocked")
    public List<String> countriesBlocked;
    @b_2("countries_allowed")
    public List<String> countriesAllowed;
    /**
     * This list covers the stream itself; a TVShow reaches further Server lists through each
     * Season and Episode.
     */
    @b_2("servers")
    public List<Server> servers;
    /**
     * subtitlesUrls holds plain URL strings read from subtitle_urls, while subtitles holds
     * Subtitle objects.
     */
    @b_2("subtitle_urls")
    public List<String> subtitlesUrls;
    @b_2("subtitles")
    public List<Subtitle> subtitles;
    @b_2("accept_urls")
    public List<String> acceptUrls;
    @b_2("external_browser_urls")
    public List<String> externalBrowserUrls;
    @b_2("disallow_urls")
    public List<String> disallowUrls;
    @b_2("disallow_img_urls")
    public List<String> disallowImgUrls;
    @b_2("override_urls")
    public List<String> overrideUrls;
    @b_2("un_override_urls")
    public List<String> unOverrideUrls;
    @b_2("tv_show")
    public TVShow tvShow;

    /**
     * Defaults to true, unlike the other booleans in this class, which start false.
     */
    @b_2("is_media_requires_user_gesture")
    public boolean isMediaRequiresUserGesture = true;
    @b_2("wv_dialog_headers")
    public ArrayList<String> wvDialogHeaders;
    @b_2("wv_dialog_js")
    public List<String> wvDialogJs;

    /**
     * module and the three badges start as empty strings, so they are not null unless null is
     * assigned.
     */
    @b_2("module")
    public String module = "";
    @b_2("badge1")
    public String badge1 = "";
    @b_2("badge2")
    public String badge2 = "";
    @b_2("badge3")
    public String badge3 = "";
}
