// Stand-in for com.google.android.gms.internal.measurement.q5_2, an R8-merged class that holds the
// app's HTML helpers for post content (iframe page, YouTube id, images, embedded stream data).
package com.google.android.gms.internal.measurement;

import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.nodes.Node;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class q5_2 {
    // Where a post keeps its stream data when remote "stream_data_css_query" is empty.
    private static final String STREAM_DATA_QUERY = "script[id=__STR34M_X_D4T4__],script[src*=x_stream_data]";
    // Attributes that lazy-loading pages use for the real image address.
    private static final String[] LAZY_SRC = {"data-src", "data-lazy-src", "data-original"};
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/|e/)|youtu\\.be/|vnd\\.youtube:)([A-Za-z0-9_-]{11})");

    private q5_2() {
    }

    /** A page that shows url in a full-size iframe inside a div. */
    public static String f(String url) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>html,body{margin:0;padding:0;width:100%;height:100%;background-color:#000;overflow:hidden}"
                + "div{position:relative;width:100%;height:100%}"
                + "iframe{position:absolute;top:0;left:0;width:100%;height:100%;border:0}</style></head>"
                + "<body><div><iframe src=\"" + Entities.escape(url == null ? "" : url) + "\" frameborder=\"0\""
                + " allow=\"autoplay; encrypted-media; fullscreen; picture-in-picture\" allowfullscreen></iframe>"
                + "</div></body></html>";
    }

    /** The YouTube video id in url, or "" when url is not a YouTube video link. */
    public static String u(String url) {
        if (url == null) {
            return "";
        }
        Matcher m = YOUTUBE_ID.matcher(url);
        return m.find() ? m.group(1) : "";
    }

    /**
     * Prepares post HTML in place for the reader: lazy-loaded images get their real address as
     * src; with fitToScreen, fixed widths and heights of images and frames are dropped.
     */
    public static void A(Object element, boolean fitToScreen) {
        Element root = (Element) jsoupNode(element);
        for (Element img : root.select("img")) {
            String src = img.attr("src");
            if (TextUtils.isEmpty(src) || src.startsWith("data:")) {
                for (String key : LAZY_SRC) {
                    if (!TextUtils.isEmpty(img.attr(key))) {
                        img.attr("src", img.attr(key));
                        break;
                    }
                }
            }
            img.removeAttr("loading");
        }
        if (fitToScreen) {
            for (Element e : root.select("img, iframe")) {
                e.removeAttr("width").removeAttr("height");
            }
        }
    }

    /** The first image address among images, made absolute against pageUrl, or "". */
    public static String w(Iterable<?> images, String pageUrl) {
        for (Object item : images) {
            Element img = (Element) jsoupNode(item);
            String src = img.attr("src").trim();
            if (TextUtils.isEmpty(src) || src.startsWith("data:")) {
                continue;
            }
            if (src.startsWith("//")) {
                return "https:" + src;
            }
            try {
                return pageUrl == null ? src : URI.create(pageUrl).resolve(src).toString();
            } catch (IllegalArgumentException e) {
                return src;
            }
        }
        return "";
    }

    /** HTML that shows the image at url. */
    public static String x(String url) {
        return "<p><img src=\"" + Entities.escape(url) + "\"/></p>";
    }

    /** The stream data JSON embedded in post content, or "" when it has none. */
    public static String s(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        for (Element script : Jsoup.parseBodyFragment(content).select(streamDataQuery())) {
            String data = script.data().trim();
            if (!data.isEmpty()) {
                return data;
            }
            String json = fromDataUri(script.attr("src"));
            if (!json.isEmpty()) {
                return json;
            }
        }
        return "";
    }

    /** Post content without its embedded stream data. */
    public static String p(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Document doc = Jsoup.parseBodyFragment(content);
        doc.select(streamDataQuery()).remove();
        return doc.body().html();
    }

    /** The address of the first image in post content, or "". */
    public static String t(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        for (Element img : Jsoup.parseBodyFragment(content).select("img")) {
            String src = img.attr("src").trim();
            if (!src.isEmpty() && !src.startsWith("data:")) {
                return src.startsWith("//") ? "https:" + src : src;
            }
        }
        return "";
    }

    private static String streamDataQuery() {
        String query = FirebaseRemoteConfig.getInstance().getString("stream_data_css_query");
        return TextUtils.isEmpty(query) ? STREAM_DATA_QUERY : query;
    }

    // The text of a data: URI (base64 or percent-encoded), or "".
    private static String fromDataUri(String src) {
        if (src == null || !src.startsWith("data:") || src.indexOf(',') < 0) {
            return "";
        }
        String meta = src.substring(5, src.indexOf(','));
        String body = src.substring(src.indexOf(',') + 1);
        if (meta.endsWith(";base64")) {
            return new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
        }
        return URLDecoder.decode(body, StandardCharsets.UTF_8).trim();
    }

    // The jsoup node inside the app's page wrapper (its public jsoupNode field), or the node itself.
    private static Node jsoupNode(Object wrapper) {
        if (wrapper instanceof Node) {
            return (Node) wrapper;
        }
        try {
            return (Node) wrapper.getClass().getField("jsoupNode").get(wrapper);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a page node: " + wrapper, e);
        }
    }
}
