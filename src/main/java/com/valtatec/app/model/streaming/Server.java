/*
 * Settings for one playback server. It covers where to load from (url, urls, baseUrl) and lists of
 * URLs to accept, override, block or send to an external browser. It also holds request and wv
 * headers, script and CSS lists, DRM license settings and user-agent affixes. A later block holds
 * CSS selectors and attribute names for finding servers, seasons, episodes and page details.
 * Fields without an initializer start as null, 0 or false.
 */
package com.valtatec.app.model.streaming;

import com.valtatec.app.model.streaming.replace.ReplaceUrl;
import com.valtatec.app.model.streaming.replace.ServerName;

import java.util.ArrayList;
import java.util.List;

import xb.b_2;

public class Server {

    @b_2("id")
    public int _id;
    @b_2("sid")
    public String sid;
    @b_2("player")
    public String player;
    @b_2("mime_type")
    public String mimeType;
    @b_2("title")
    public String title;
    @b_2("is_hide")
    public boolean isHide;
    @b_2("url")
    public String url;
    @b_2("position")
    public int position;
    @b_2("base_url")
    public String baseUrl;
    @b_2("fb_id")
    public String fbId;
    /**
     * These URL rule lists are null until assigned, not empty, so each needs a null check before
     * it is iterated.
     */
    @b_2("urls")
    public List<String> urls;
    @b_2("override_urls")
    public List<String> overrideUrls;
    @b_2("url_contains")
    public List<String> urlContains;
    @b_2("accept_urls")
    public List<String> acceptUrls;
    @b_2("external_browser_urls")
    public List<String> externalBrowserUrls;
    @b_2("disallow_urls")
    public List<String> disallowUrls;
    @b_2("disallow_img_urls")
    public List<String> disallowImgUrls;
    @b_2("un_override_urls")
    public List<String> unOverrideUrls;
    @b_2("replace_urls")
    public List<ReplaceUrl> replaceUrls;
    @b_2("is_auto_play")
    public boolean isAutoPlay;
    @b_2("is_repeat_auto_play")
    public boolean isRepeatAutoPlay;
    /**
     * Starts at 1000 rather than 0, so a Server built through its constructor keeps a delay of
     * 1000 when no other value is assigned.
     */
    @b_2("auto_play_delay_ms")
    public int autoPlayDelayMs = 1000;
    /**
     * headers, headerKeys and wvHeaders are typed ArrayList, so any list assigned to them must be
     * an ArrayList.
     */
    @b_2("headers")
    public ArrayList<String> headers;
    @b_2("header_keys")
    public ArrayList<String> headerKeys;
    @b_2("is_jsoup")
    public boolean isJsoup;
    @b_2("is_jsoup_override")
    public boolean isJsoupOverride;
    @b_2("is_iframe_override")
    public boolean isIFrameOverride;
    @b_2("is_load_with_iframe")
    public boolean isLoadWithIFrame;
    /**
     * This is the only boolean in Server that defaults to true; every other flag starts false.
     */
    @b_2("is_load_with_iframe_yt")
    public boolean isLoadWithIFrameYT = true;
    @b_2("has_subtitles")
    public boolean hasSubtitles;
    @b_2("is_load_with_iframe_server")
    public boolean isLoadWithIFrameServer;
    /**
     * Defaults to 15000, which is fifteen times the autoPlayDelayMs default of 1000.
     */
    @b_2("refresh_delay_ms")
    public int refreshDelayMs = 15000;
    @b_2("wv_headers")
    public ArrayList<String> wvHeaders;
    @b_2("is_wv_css")
    public boolean isWvCss;
    @b_2("wv_js")
    public List<String> wvJs;
    @b_2("wv_js_on_pf")
    public List<String> wvJsOnPf;
    @b_2("wv_js_season")
    public List<String> wvJsSeason;
    @b_2("wv_js_episode")
    public List<String> wvJsEpisode;
    @b_2("wv_js_server")
    public List<String> wvJsServer;
    @b_2("wv_css_query")
    public List<String> wvCssQuery;
    @b_2("wv_css_remove")
    public List<String> wvCssRemove;
    @b_2("wv_h_css_remove")
    public List<String> wvHCssRemove;
    @b_2("wv_header_html")
    public List<String> wvHeaderHtml;
    @b_2("is_wv_autoload_images")
    public boolean isWvAutoLoadImages;
    @b_2("wv_bg_color")
    public String wvBgColor;
    @b_2("wv_bg_color_error")
    public String wvBgColorError;
    @b_2("drm_scheme")
    public String drmScheme;
    @b_2("drm_license_url")
    public String drmLicenseUrl;
    @b_2("drm_license_request_headers")
    public List<String> drmLicenseRequestHeaders;
    @b_2("ua_suffix")
    public String uaSuffix;
    @b_2("ua_prefix")
    public String uaPrefix;
    /**
     * Starts empty rather than null, and checkElementsDelaySeconds starts at 2. Code can test
     * isEmpty() here without a null check unless null is assigned.
     */
    @b_2("check_elements_css")
    public String checkElementsCss = "";
    @b_2("check_elements_delay_seconds")
    public int checkElementsDelaySeconds = 2;
    @b_2("use_fullscreen_wv_container")
    public boolean useFsWvContainer;

    /**
     * Every String in this selector block starts as an empty string, and seasonDelaySeconds starts
     * at 5.
     */
    @b_2("servers_css")
    public String serversCss = "";
    @b_2("servers_active_css")
    public String serversActiveCss = "";
    @b_2("server_attr")
    public String serverAttr = "";
    @b_2("server_attr_alt")
    public String serverAttrAlt = "";
    @b_2("server_title_css")
    public String serverTitleCss = "";
    @b_2("seasons_css")
    public String seasonsCss = "";
    @b_2("season_active_css")
    public String seasonActiveCss = "";
    @b_2("season_attr")
    public String seasonAttr = "";
    @b_2("season_id_attr")
    public String seasonIdAttr = "";
    @b_2("season_title_css")
    public String seasonTitleCss = "";
    @b_2("season_delay_seconds")
    public int seasonDelaySeconds = 5;
    @b_2("episodes_css")
    public String episodesCss = "";
    @b_2("episode_active_css")
    public String episodeActiveCss = "";
    @b_2("episode_attr")
    public String episodeAttr = "";
    @b_2("episode_title_css")
    public String episodeTitleCss = "";
    @b_2("page_url_css")
    public String pageUrlCss = "";
    @b_2("page_url_attr")
    public String pageUrlAttr = "";
    @b_2("thumb_url_css")
    public String thumbUrlCss = "";
    @b_2("thumb_url_attr")
    public String thumbUrlAttr = "";
    @b_2("duration_css")
    public String durationCss = "";
    @b_2("genre_css")
    public String genreCss = "";
    @b_2("released_css")
    public String releasedCss = "";
    @b_2("description_css")
    public String descriptionCss = "";
    @b_2("director_css")
    public String directorCss = "";
    @b_2("cast_css")
    public String castCss = "";

    /**
     * wvMimeType is separate from mimeType, and both are null until assigned.
     */
    @b_2("wv_mime_type")
    public String wvMimeType;
    /**
     * ServerName comes from the replace package, as does ReplaceUrl, which replaceUrls uses.
     */
    @b_2("server_names")
    public List<ServerName> serverNames;
}
