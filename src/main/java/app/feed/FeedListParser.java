/*
 * Reads feed text into lists of ExtendedRecord through three entry points. parseStream reads a
 * whole stream into a string, parseDocument takes a page that is already parsed, and parse chooses
 * by the first character: '{' and '[' go to Gson and FeedParser, and anything else goes to the
 * Jsoup XML parser. parseFeed turns each item or entry element into a record through toRecord,
 * whose static helpers pull the title, link, date, author, body, image and categories with child
 * selectors. Every list passes through withFeed last, and an item that throws drops only that
 * item.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.q5_2;
import com.google.gson.Gson;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.wordpress.model.Post;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;
import ads.TimeUtils;
import app.data.entries.BaseEntry;
import app.data.entries.ExtendedRecord;
import app.data.entries.PlayerSettings;
import html.HtmlDocument;
import html.HtmlElement;
import hh.h_2;
import parser.HtmlParser;

/**
 * Turns a fetched feed into entry records: RSS 2.0 (channel/item), RDF (rdf:RDF/item) and Atom
 * (feed/entry), and the JSON replies of the Blogger API ({"items": [...]}) and the WordPress REST
 * API ([posts]), which go through FeedParser. Records are filled from PlayerSettings the way
 * FeedParser fills them, items with neither title nor body are dropped, and outside safe
 * countries the blocked-word check applies.
 */
public class FeedListParser {

    public ArrayList<ExtendedRecord> parseStream(Context context, PlayerSettings settings, InputStream in)
            throws IOException {
        // The whole body becomes one string before parsing; an IOException from reading passes on
        // to the caller.
        return parse(context, settings, AppUtils.readStream(in));
    }

    /**
     * The scraper parses the reply as a page; a JSON reply is its body text, a feed is read again
     * from the document's markup.
     */
    public ArrayList<ExtendedRecord> parseDocument(Context context, PlayerSettings settings, HtmlDocument document) {
        // A document without a body gives empty text, which falls through to the feed branch and
        // yields an empty list.
        String text = document.body() != null ? document.body().text().trim() : "";
        if (text.startsWith("{") || text.startsWith("[")) {
            return parse(context, settings, text);
        }
        // The wrapped Jsoup document is read as it is, with no second parse of the text.
        Document feed = document.document;
        return parseFeed(context, settings, feed);
    }

    public ArrayList<ExtendedRecord> parse(Context context, PlayerSettings settings, String body) {
        // Null becomes empty text, which starts with neither bracket; the XML parse of nothing
        // finds no items and returns an empty list.
        String text = body == null ? "" : body.trim();
        if (text.startsWith("{")) {
            // A JSON object is read as a Blogger reply. A missing items array gives an empty list,
            // while malformed JSON makes Gson throw to the caller.
            BloggerPost posts = new Gson().fromJson(text, BloggerPost.class);
            if (posts == null || posts.items == null) {
                return new ArrayList<>();
            }
            return withFeed(asRecords(FeedParser.fromBloggerItems(context, settings, posts.items)), settings);
        }
        if (text.startsWith("[")) {
            // The TypeToken subclass supplies List<Post> as the generic type, which a plain Class
            // object cannot express.
            List<Post> posts = new Gson().fromJson(text, new WordpressPostListType().b);
            if (posts == null) {
                return new ArrayList<>();
            }
            return withFeed(asRecords(FeedParser.fromWordpressPosts(context, settings, posts)), settings);
        }
        // XML mode keeps link as an element with text content; HTML parsing would treat link as an
        // empty element.
        return parseFeed(context, settings, Jsoup.parse(text, "", Parser.xmlParser()));
    }

    private ArrayList<ExtendedRecord> parseFeed(Context context, PlayerSettings settings, Document feed) {
        ArrayList<ExtendedRecord> out = new ArrayList<>();
        boolean isRss = true;
        // item matches at any depth, so both RSS channel items and RDF items are found; entry
        // elements are read only when there is no item at all.
        Elements items = feed.select("item");
        if (items.isEmpty()) {
            items = feed.select("entry");
            isRss = false;
        }
        for (Element item : items) {
            try {
                ExtendedRecord rec = toRecord(context, settings, new h_2(item), isRss);
                if (rec != null) {
                    out.add(rec);
                }
            } catch (Exception ignored) {
                // An item that cannot be read is skipped.
            }
        }
        return withFeed(out, settings);
    }

    private ExtendedRecord toRecord(Context context, PlayerSettings settings, h_2 item, boolean isRss) {
        // Entities are unescaped in text mode, not attribute mode, so a title of "Tom &amp; Jerry"
        // becomes "Tom & Jerry".
        String title = Parser.unescapeEntities(extractField("title", item), false);
        String link = extractLink(item.element, isRss);
        String date = extractDate(item);
        // A missing date is not parsed; a zero result, or no date at all, is replaced by the
        // current time, while date keeps the raw and possibly empty string.
        long millis = !TextUtils.isEmpty(date) ? TimeUtils.parseDate(date, false) : 0;
        if (millis == 0) {
            millis = TimeUtils.currentTime();
        }
        String author = extractAuthor(item.element);
        // The first non-blank of these wins, so content:encoded comes before description, and
        // description before summary.
        String body = firstText(item.element, "content|encoded", "encoded", "content", "description", "summary",
                "media|description");

        // A null link is passed as an empty string.
        HtmlElement bodyDoc = HtmlParser.getInstance().parse(body, link == null ? "" : link).body();
        q5_2.A(bodyDoc, true);
        String html = bodyDoc.html();
        // The check uses the re-serialised body HTML rather than the raw field text, so either a
        // title or a body alone keeps the item.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(html)) {
            return null;
        }
        String image = extractImage(item.element);
        // A lookup over the body's img elements runs only when the item names no picture outside
        // its body.
        if (TextUtils.isEmpty(image)) {
            image = q5_2.w(bodyDoc.select("img"), link);
        }

        ExtendedRecord rec = new ExtendedRecord();
        rec.userId = settings.userId;
        rec.subBlogUrl = settings.subBlogUrl;
        rec.isSubBlog = settings.isSubBlog;
        rec.homeBlogId = settings.homeBlogId;
        rec.subBlogId = settings.subBlogId;
        rec.subBlogPath = settings.subBlogPath;
        // guid is used for RSS and id for Atom; the value is empty when neither exists.
        rec.postId = firstText(item.element, "guid", "id");
        rec.title = title;
        rec.author = author;
        // The same raw date string fills all three date columns.
        rec.date = date;
        rec.pubDate = date;
        rec.publishedAt = date;
        rec.dateMillis = millis;
        // timestamp is the time of the fetch, while dateMillis is the publication time whenever
        // the date could be parsed.
        rec.timestamp = System.currentTimeMillis();
        rec.link = link;
        rec.imageUrl = image;
        rec.fullContent = html;
        rec.content = html;
        rec.shortDescription = FeedParser.makeSummary(html);
        rec.tags = categories(item.element);
        rec.status = 1;
        rec.favorite = 0;

        // In a safe country the filter is skipped and every record built above is kept.
        if (AppPreferences.isSafeCountry(context)) {
            return rec;
        }
        // A null or empty title counts as empty text. A record that matches a blocked word returns
        // null, and parseFeed then drops it just like an empty item.
        String words = (TextUtils.isEmpty(title) ? "" : title) + html;
        return AppUtils.containsAny(words, RemoteConfig.getBlockedWords()) ? null : rec;
    }

    /** Text of the first child element named name (a namespaced name as "ns|name"), or "". */
    public static String extractField(String name, h_2 item) {
        return firstText(item.element, name);
    }

    /** The publication date: pubDate, dc:date, published or updated. */
    public static String extractDate(h_2 item) {
        // The first non-blank element in this order wins: pubDate, then dc:date, then published,
        // then the plain updated, and finally the namespaced updated.
        return firstText(item.element, "pubDate", "dc|date", "published", "updated", "a10|updated");
    }

    /** The channel or author name of a YouTube feed item. */
    public static String extractChannel(h_2 item, boolean isRss) {
        // RSS reads the text of author or dc:creator, and Atom reads the nested name. If that is
        // blank, the fallback reads the author element itself, and an element with children yields
        // its inner markup rather than plain text.
        String name = isRss ? firstText(item.element, "author", "dc|creator")
                : firstText(item.element, "author > name");
        return TextUtils.isEmpty(name) ? firstText(item.element, "author") : name;
    }

    /** The link of a feed item, from which a YouTube video id is read. */
    public static String extractVideoId(h_2 item, boolean isRss) {
        return extractLink(item.element, isRss);
    }

    private static String firstText(Element item, String... queries) {
        for (String query : queries) {
            Element found;
            try {
                // A query that contains a space is used as a full selector. A single name gets the
                // "> " prefix so that only direct children match; for example, "title" becomes ">
                // title", and a title nested deeper in the item is not picked.
                found = item.selectFirst(query.contains(" ") ? query : "> " + query);
            } catch (Exception e) {
                found = null;
            }
            if (found == null) {
                continue;
            }
            // A leaf element gives its whole text, while an element with children gives its inner
            // HTML, so unescaped markup in a body keeps its tags.
            String text = found.children().isEmpty() ? found.wholeText() : found.html();
            // Text that is only whitespace counts as absent, so the next query is tried.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                return text.trim();
            }
        }
        return "";
    }

    private static String extractLink(Element item, boolean isRss) {
        // Atom: the alternate link's href; RSS: the link text. A page parse leaves an RSS link
        // empty with its text after it.
        for (Element link : item.select("> link")) {
            String rel = link.attr("rel");
            // A link that has an href and either no rel or rel="alternate" wins. A rel="self" or
            // enclosure link falls through to the text checks, which for Atom are normally empty.
            if (link.hasAttr("href") && (TextUtils.isEmpty(rel) || "alternate".equals(rel))) {
                return link.attr("href").trim();
            }
            String text = link.text().trim();
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
            Node next = link.nextSibling();
            // Only a non-blank text node directly after the link is taken.
            if (next instanceof TextNode && !((TextNode) next).isBlank()) {
                return ((TextNode) next).text().trim();
            }
        }
        // feedburner:origLink is tried before guid.
        String origin = firstText(item, "feedburner|origLink");
        if (!TextUtils.isEmpty(origin)) {
            return origin;
        }
        Element guid = item.selectFirst("> guid");
        // A guid counts as a link unless isPermaLink is "false" in any case; a guid with no such
        // attribute is used.
        if (guid != null && !"false".equalsIgnoreCase(guid.attr("isPermaLink"))) {
            return guid.text().trim();
        }
        return "";
    }

    private static String extractAuthor(Element item) {
        String name = firstText(item, "author > name");
        if (TextUtils.isEmpty(name)) {
            name = firstText(item, "dc|creator", "author");
        }
        return name;
    }

    /** A picture the item names outside its body: media content or thumbnail, an enclosure. */
    private static String extractImage(Element item) {
        // Matches media:content, and any content element with a url, at any depth. The first one
        // marked as an image by medium or by MIME type wins: type "image/jpeg" matches, while
        // "video/mp4" with no medium does not. A missing attribute reads as "", so startsWith
        // never sees null.
        for (Element media : item.select("media|content, content[url]")) {
            String type = media.attr("type");
            String medium = media.attr("medium");
            if ("image".equals(medium) || type.startsWith("image")) {
                return media.attr("url");
            }
        }
        // A thumbnail is taken with no type check.
        Element thumb = item.selectFirst("media|thumbnail[url], thumbnail[url]");
        if (thumb != null) {
            return thumb.attr("url");
        }
        // Only direct enclosure children with an image MIME type count, so an audio enclosure is
        // skipped.
        for (Element enclosure : item.select("> enclosure[url]")) {
            if (enclosure.attr("type").startsWith("image")) {
                return enclosure.attr("url");
            }
        }
        // itunes:image keeps its URL in href, not url. An empty result makes toRecord search the
        // body instead.
        Element itunes = item.selectFirst("itunes|image[href]");
        return itunes != null ? itunes.attr("href") : "";
    }

    private static String categories(Element item) {
        StringBuilder tags = new StringBuilder();
        for (Element category : item.select("> category")) {
            // Atom categories carry the name in term, and RSS categories carry it as text. Empty
            // names are skipped, and the rest are trimmed and joined; for example, term "news" and
            // text " tech " give "news,tech".
            String tag = category.hasAttr("term") ? category.attr("term") : category.text();
            if (!TextUtils.isEmpty(tag)) {
                if (tags.length() > 0) {
                    tags.append(',');
                }
                tags.append(tag.trim());
            }
        }
        return tags.toString();
    }

    /** The feed's columns of each entry, from the feed they were read from. */
    private static ArrayList<ExtendedRecord> withFeed(ArrayList<ExtendedRecord> records, PlayerSettings settings) {
        // Every record gets the same six values from settings, whatever its source, and an empty
        // list is returned unchanged.
        for (ExtendedRecord rec : records) {
            rec.feedId = settings.userId;
            rec.feedTitle = settings.subBlogUrl;
            rec.isShowInHome = settings.isSubBlog;
            rec.isHidden = settings.homeBlogId;
            rec.isVisitWebsite = settings.subBlogId;
            rec.isOpenInBrowser = settings.subBlogPath;
        }
        return records;
    }

    /** FeedParser builds TimedRecord for some replies; the sync worker takes ExtendedRecord. */
    private static ArrayList<ExtendedRecord> asRecords(ArrayList<?> parsed) {
        ArrayList<ExtendedRecord> out = new ArrayList<>(parsed.size());
        // A record already of the target type is kept as it is, another BaseEntry is copied, and
        // any other object is left out.
        for (Object entry : parsed) {
            if (entry instanceof ExtendedRecord) {
                out.add((ExtendedRecord) entry);
            } else if (entry instanceof BaseEntry) {
                ExtendedRecord copy = new ExtendedRecord();
                // Only fields declared on BaseEntry itself are copied, so fields that a subclass
                // adds do not reach the copy.
                for (Field field : BaseEntry.class.getDeclaredFields()) {
                    // Static fields are skipped so that class-level values are not written onto
                    // the instance.
                    if (!Modifier.isStatic(field.getModifiers())) {
                        try {
                            // A field that reflection may not access throws IllegalAccessException
                            // and is left at its default value in the copy.
                            field.set(copy, field.get(entry));
                        } catch (IllegalAccessException ignored) {
                        }
                    }
                }
                out.add(copy);
            }
        }
        return out;
    }
}
