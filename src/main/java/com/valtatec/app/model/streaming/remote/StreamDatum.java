/*
 * Carries the settings of one stream entry as read from JSON. These are visibility and autoplay
 * flags with delays, the player and source URLs, and web view options such as MIME type,
 * background colours, headers, scripts and CSS to inject or remove, and image loading. They also
 * cover URL lists to accept, block, replace, override or open externally, the DRM scheme, licence
 * URL and request headers, and a user-agent prefix and suffix. Every field is public and mutable,
 * and every field except isLoadWithIFrameYT starts as null, so readers must treat a missing key as
 * null.
 */
package com.valtatec.app.model.streaming.remote;

import com.valtatec.app.model.streaming.replace.ReplaceUrl;

import java.util.ArrayList;
import java.util.List;

import xb.SerializedName;

public class StreamDatum {

    /**
     * Boxed Boolean and Integer types let an absent key stay null, which callers can tell apart
     * from an explicit false or 0.
     */
    @SerializedName("is_hide")
    public Boolean isHide;
    @SerializedName("is_auto_play")
    public Boolean isAutoPlay;
    @SerializedName("is_repeat_auto_play")
    public Boolean isRepeatAutoPlay;
    @SerializedName("auto_play_delay_ms")
    public Integer autoPlayDelayMs;
    @SerializedName("position")
    public Integer position;
    @SerializedName("player")
    public String player;
    @SerializedName("urls")
    public List<String> urls;
    @SerializedName("is_load_with_iframe")
    public Boolean isLoadWithIFrame;
    /**
     * Unlike every other flag here, which starts as null, this one starts as true until a value is
     * assigned.
     */
    @SerializedName("is_load_with_iframe_yt")
    public Boolean isLoadWithIFrameYT = true;
    @SerializedName("is_iframe_override")
    public Boolean isIFrameOverride;
    @SerializedName("use_fullscreen_wv_container")
    public Boolean useFsWvContainer;
    @SerializedName("wv_mime_type")
    public String wvMimeType;
    @SerializedName("wv_bg_color")
    public String wvBgColor;
    @SerializedName("wv_bg_color_error")
    public String wvBgColorError;
    @SerializedName("wv_headers")
    public ArrayList<String> wvHeaders;
    @SerializedName("is_wv_autoload_images")
    public Boolean isWvAutoLoadImages;
    @SerializedName("wv_js")
    public List<String> wvJs;
    @SerializedName("wv_js_on_pf")
    public List<String> wvJsOnPf;
    @SerializedName("wv_css_remove")
    public List<String> wvCssRemove;
    @SerializedName("wv_h_css_remove")
    public List<String> wvHCssRemove;
    @SerializedName("wv_header_html")
    public List<String> wvHeaderHtml;
    @SerializedName("is_wv_css")
    public Boolean isWvCss;
    @SerializedName("wv_css_query")
    public List<String> wvCssQuery;
    @SerializedName("fb_id")
    public String fbId;
    @SerializedName("sid")
    public String sid;
    @SerializedName("base_url")
    public String baseUrl;
    @SerializedName("url_contains")
    public List<String> urlContains;
    @SerializedName("header_keys")
    public ArrayList<String> headerKeys;
    @SerializedName("headers")
    public ArrayList<String> headers;
    /**
     * Each entry pairs a target string with its replacement, in the same shape as the standalone
     * ReplaceUrls list.
     */
    @SerializedName("replace_urls")
    public List<ReplaceUrl> replaceUrls;
    @SerializedName("accept_urls")
    public List<String> acceptUrls;
    @SerializedName("disallow_urls")
    public List<String> disallowUrls;
    @SerializedName("disallow_img_urls")
    public List<String> disallowImgUrls;
    /**
     * Boxed like the other numbers, so an absent delay is null rather than 0 and must be
     * null-checked before unboxing.
     */
    @SerializedName("refresh_delay_ms")
    public Integer refreshDelayMs;
    @SerializedName("override_urls")
    public List<String> overrideUrls;
    @SerializedName("un_override_urls")
    public List<String> unOverrideUrls;
    @SerializedName("external_browser_urls")
    public List<String> externalBrowserUrls;
    @SerializedName("mime_type")
    public String mimeType;
    @SerializedName("url")
    public String url;
    @SerializedName("drm_license_request_headers")
    public List<String> drmLicenseRequestHeaders;
    @SerializedName("drm_scheme")
    public String drmScheme;
    @SerializedName("drm_license_url")
    public String drmLicenseUrl;
    @SerializedName("is_jsoup")
    public Boolean isJsoup;
    @SerializedName("is_jsoup_override")
    public Boolean isJsoupOverride;
    @SerializedName("ua_prefix")
    public String uaPrefix;
    @SerializedName("ua_suffix")
    public String uaSuffix;

}
