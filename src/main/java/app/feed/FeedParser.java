/*
 * Turns Blogger and WordPress API responses into lists of feed records. The stream and
 * HTML-document entry points read JSON with Gson and pass the post list to fromBloggerItems,
 * fromWordpressPosts or fromWordpressPostsReversed. For each post those helpers pick a date,
 * author, link and cover image, rework the body HTML through q5_2.A, and build a record that
 * carries the blog identifiers from PlayerSettings. The record is then added unless a blocked-word
 * check rejects it. makeSummary supplies every record's plain-text short description, and
 * parseBloggerItemStream applies the same steps to a single Blogger item.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.q5_2;
import com.google.gson.Gson;
import com.valtatec.app.api.blogger.model.Author;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Content;
import com.valtatec.app.api.wordpress.model.Embedded;
import com.valtatec.app.api.wordpress.model.Excerpt;
import com.valtatec.app.api.wordpress.model.Full;
import com.valtatec.app.api.wordpress.model.Large;
import com.valtatec.app.api.wordpress.model.MediaDetails;
import com.valtatec.app.api.wordpress.model.Medium;
import com.valtatec.app.api.wordpress.model.MediumLarge;
import com.valtatec.app.api.wordpress.model.MediumThumb;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.wordpress.model.PostThumbnail;
import com.valtatec.app.api.wordpress.model.Sizes;
import com.valtatec.app.api.wordpress.model.Title;
import com.valtatec.app.api.wordpress.model.WpFeaturedMedia;

import app.data.entries.BaseEntry;
import app.data.entries.ExtendedRecord;
import app.data.entries.PlayerSettings;
import app.data.entries.TimedRecord;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;
import ads.TimeUtils;

import html.HtmlDocument;
import html.HtmlElement;

import parser.HtmlParser;

import select.ElementList;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and declares no fields, so calls share no state and may run in any
 * order.
 */
public final class FeedParser {

   
    /**
     * Reads the whole stream into one string, maps it to a BloggerPost and hands its items to
     * fromBloggerItems. An IOException from reading reaches the caller. parsedPosts and its items
     * list must be non-null, because fromBloggerItems calls size() before its per-item try.
     */
    public static ArrayList parseBloggerStream(Context context,
                                               PlayerSettings settings,
                                               InputStream in) throws IOException {
        String responseJson = AppUtils.readStream(in);
        BloggerPost parsedPosts = new Gson().fromJson(responseJson, BloggerPost.class);
        List postItems = parsedPosts.items;
        return fromBloggerItems(context, settings, postItems);
    }

    // ── WP HTML FEED ─────────────────────────────
    public static ArrayList parseWordpressResponse(Context context,
                                                   PlayerSettings settings,
                                                   HtmlDocument divDoc) {
        // The JSON is read from the text of the document's body, so the HTML wrapper must hold the
        // post array as body text. Gson maps it to List<Post> using the Type taken from a new
        // WordpressPostListType.
        Gson gsonObj = new Gson();
        java.lang.reflect.Type objType = new WordpressPostListType().b;
        List<Post> postList = gsonObj.fromJson(divDoc.body().text(), objType);
        return fromWordpressPosts(context, settings, postList);
    }

    // ── WP FEED ──────────────────────────────────────────
    public static ArrayList parseWordpressStream(Context context,
                                                 PlayerSettings settings,
                                                 InputStream in) throws IOException {
        // Same mapping as parseWordpressResponse, but the JSON comes straight from the stream. A
        // read failure throws IOException before any parsing, and a malformed array makes Gson
        // throw to the caller, since nothing here catches it.
        String responseJson = AppUtils.readStream(in);
        Gson gsonConv = new Gson();
        Type objType = new WordpressPostListType().b;
        List<Post> postList = gsonConv.fromJson(responseJson, objType);
        return fromWordpressPosts(context, settings, postList);
    }

   
    /**
     * Converts Blogger items to TimedRecord objects in input order. Each item runs inside its own
     * try, so an item that throws (a wrong element type, or a null field reaching the parser) is
     * dropped and the loop goes on. items itself must be non-null.
     */
    public static ArrayList fromBloggerItems(Context context,
                                             PlayerSettings settings,
                                             List items) {
        ArrayList out = new ArrayList();
        // size() is read once before the loop, so the list must not change while the loop runs.
        int ic = items.size();
        for (int ix = 0; ix < ic; ix++) {
            Item item = (Item) items.get(ix);
            try {

                // ── Metadata ──────────────────────────────────
                String postTitle = item.title;
                String postAuthor ="";
                // The update time is preferred. published is used only when updated is null or
                // empty.
                String postTime = item.updated;
                if (TextUtils.isEmpty(postTime)) postTime = item.published;

                // An empty date skips parsing and gives 0. Both an empty date and a date that
                // TimeUtils.parseDate turns into 0 fall back to the current time. For example, an
                // item with no updated or published value gets dateMillis equal to
                // TimeUtils.currentTime(), while rec.date stays empty.
                long postMillis = !TextUtils.isEmpty(postTime) ? TimeUtils.parseDate(postTime, false) : 0;
                if (postMillis == 0) postMillis = TimeUtils.currentTime();

                Author authorObj = item.author;
                // The author stays "" unless the author object exists and has a non-empty
                // displayName.
                if (authorObj != null && !TextUtils.isEmpty(authorObj.displayName)) {
                    postAuthor = item.author.displayName;
                }

                String postLink = item.url;

                String htmlBody = item.content;

                // ── HTML Parse ────────────────────────────────
                HtmlElement postDoc = HtmlParser.getInstance().parse(htmlBody, "").body();

                // q5_2.A works on the parsed body element, and htmlBody is then rebuilt from that
                // element. The stored content, the cover-image search and the summary therefore
                // all see the element as q5_2.A left it.
                q5_2.A(postDoc, true);
                htmlBody = postDoc.html();

                // Cover image taken from the body's images;
                String coverImg = q5_2.w(postDoc.select("img"), postLink);

                // The cover image comes from q5_2.w over the body's img elements, with the post
                // URL passed along. The item is skipped only when both the title and the reworked
                // body are empty. The check runs after reworking, so a body that becomes empty
                // counts as empty.
                if (TextUtils.isEmpty(postTitle) && TextUtils.isEmpty(htmlBody)) continue;

                // ── Build Record ──────────────────────────────
                TimedRecord rec = new TimedRecord();
                // The blog and sub-blog identifiers from settings are copied onto every record,
                // tying it to the blog this feed was loaded for.
                rec.userId = settings.userId;
                rec.subBlogUrl = settings.subBlogUrl;
                rec.isSubBlog = settings.isSubBlog;
                rec.homeBlogId = settings.homeBlogId;
                rec.subBlogId = settings.subBlogId;
                rec.subBlogPath = settings.subBlogPath;
                rec.title = postTitle;
                rec.author = postAuthor;
                rec.date = postTime;
                rec.dateMillis = postMillis;
                // timestamp records when this parse ran, while dateMillis holds the post's own
                // time.
                rec.timestamp = System.currentTimeMillis();
                rec.link = postLink;
                rec.imageUrl = coverImg;
                rec.fullContent = htmlBody;
                // The summary is built from the reworked HTML, not from item.content.
                rec.shortDescription = makeSummary(htmlBody);
                // Every new record starts with status 1 and favorite 0.
                rec.status = 1;
                rec.favorite = 0;

                // Added to list;
                if (AppPreferences.isSafeCountry(context)) {
                    // When AppPreferences.isSafeCountry returns true, the record is added with no
                    // word check.
                    out.add(rec);
                } else {
                    // The checked text is the title followed directly by the HTML body, markup
                    // included. For example, title "A" and body "<p>b</p>" give "A<p>b</p>". The
                    // record is added only when AppUtils.containsAny returns false for this text
                    // against RemoteConfig.getBlockedWords().
                    String vtag = "";
                    if (!TextUtils.isEmpty(postTitle)) vtag = postTitle;
                    if (!TextUtils.isEmpty(htmlBody)) vtag += htmlBody;
                    if (!AppUtils.containsAny(vtag, RemoteConfig.getBlockedWords())) {
                        out.add(rec);
                    }
                }

            } catch (Exception exFeed) {}
        }
        // Records keep the input order. Skipped, failed and rejected items leave no gap.
        return out;
    }

    // ── WP FEED HELPER ───────────────────────────────────────────        
    public static ArrayList fromWordpressPosts(Context context,
                                               PlayerSettings settings,
                                               List postItems) {
        // Converts WordPress posts to TimedRecord objects in input order. Beyond the Blogger
        // steps, it parses the excerpt, picks an author and a cover image from the embedded data,
        // and may prepend a cover-image string to the body. A failure anywhere drops only that
        // post.
        ArrayList out = new ArrayList();
        int ic = postItems.size();
        for (int ix = 0; ix < ic; ix++) {
            Post item = (Post) postItems.get(ix);
            try {

                // ── Metadata ──────────────────────────────────
                String postId = String.valueOf(item.id);
                // Title and author default to "" so later empty checks and record fields never see
                // a missing title object.
                String postTitle = "";
                String postAuthor = "";
                String postTime = item.date;
                Title titleObj = item.title;
                if (titleObj != null && !TextUtils.isEmpty(titleObj.rendered))
                    postTitle = titleObj.rendered;
                // The date falls back in order: date, then modified, then timeString. The first
                // non-empty one is used and parsed as in the Blogger path.
                if (TextUtils.isEmpty(postTime)) postTime = item.modified;
                if (TextUtils.isEmpty(postTime)) postTime = item.timeString;
                long postMillis = !TextUtils.isEmpty(postTime) ? TimeUtils.parseDate(postTime, false) : 0;
                if (postMillis == 0) postMillis = TimeUtils.currentTime();
                String postLink = item.link;

                // htmlBody stays "" when there is no content object or its rendered text is empty.
                // The parser is then given an empty string rather than null.
                Content bodyObj = item.content;
                String htmlBody = "";
                if (bodyObj != null) {
                    if (!TextUtils.isEmpty(bodyObj.rendered))
                        htmlBody = bodyObj.rendered;// HTML string of full post content;
                }

                HtmlElement bodyDoc = HtmlParser.getInstance().parse(htmlBody, "").body();

                q5_2.A(bodyDoc, true);
                htmlBody = bodyDoc.html();

                // The excerpt is parsed and passed through q5_2.A only so its images can serve as
                // a cover-image source. Its HTML is never stored on the record.
                Excerpt snippetObj = item.excerpt;
                String htmlHead = "";
                if (snippetObj != null) {
                    if (!TextUtils.isEmpty(snippetObj.rendered))
                        htmlHead = snippetObj.rendered;// HTML string of excerpt content;
                }

                HtmlElement headDoc = HtmlParser.getInstance().parse(htmlHead, "").body();
                q5_2.A(headDoc, true);

                // ── Author ────────────────────────────────────
                Embedded mediaObj = item.embedded;
                // mediaFile keeps the featured image's file path without its extension. It is used
                // later to find that image in the body when the full cover URL does not match.
                String coverImg = "";
                String mediaFile = "";
                // This inner try covers everything from the author lookup through adding the
                // record, so a failure here skips only the current post.
                try {
                    if (mediaObj != null) {
                        List authorList = mediaObj.author;
                        if (authorList != null && !authorList.isEmpty()) {
                            // Only the first embedded author is used, and its name is taken as it
                            // is.
                            postAuthor = ((com.valtatec.app.api.wordpress.model.Author) authorList.get(0)).name;
                        }

                        // Cover image (featured image);
                        List<WpFeaturedMedia> mediaList = mediaObj.wpFeaturedMedia;
                        if (mediaList != null && !mediaList.isEmpty()) {
                            // Only the first featured media entry is looked at, and only when its
                            // mediaType equals "image" ignoring case. Any other type leaves
                            // coverImg empty for the later fallbacks.
                            WpFeaturedMedia mediaItem = mediaList.get(0);
                            String mediaType = mediaItem.mediaType;
                            if (!TextUtils.isEmpty(mediaType) && mediaType.equalsIgnoreCase("image")) {
                                // The entry's own sourceUrl is the starting cover image. A
                                // non-empty medium-large size replaces it.
                                coverImg = mediaItem.sourceUrl;
                                MediaDetails mItem = mediaItem.mediaDetails;
                                if (mItem != null) {
                                    mediaFile = mItem.file;
                                    if (!TextUtils.isEmpty(mediaFile)) {
                                        // The extensions are stripped so the remaining path can be
                                        // found inside sized variants. For example,
                                        // "uploads/photo.jpg" becomes "uploads/photo".
                                        mediaFile = mediaFile.replaceAll(".jpg", "");
                                        mediaFile = mediaFile.replaceAll(".JPG", "");
                                        mediaFile = mediaFile.replaceAll(".png", "");
                                        mediaFile = mediaFile.replaceAll(".PNG", "");
                                        mediaFile = mediaFile.replaceAll(".gif", "");
                                        mediaFile = mediaFile.replaceAll(".GIF", "");
                                        mediaFile = mediaFile.replaceAll(".webp", "");
                                        mediaFile = mediaFile.replaceAll(".WEBP", "");
                                    }
                                    Sizes mSizes = mItem.sizes;
                                    if (mSizes != null) {
                                        // The full, large, medium, medium-thumb and post-thumbnail
                                        // sizes are tried in that order, and only while coverImg
                                        // is still empty. They therefore apply only when both
                                        // sourceUrl and medium-large were empty. For example,
                                        // sourceUrl "a" with full "b" and no medium-large keeps
                                        // "a".
                                        MediumLarge coverImgObj = mSizes.mediumLarge;
                                        if (coverImgObj != null)
                                            if (!TextUtils.isEmpty(coverImgObj.sourceUrl))
                                                coverImg = coverImgObj.sourceUrl;
                                        if (TextUtils.isEmpty(coverImg)) {
                                            Full coverImgObj2 = mSizes.full;
                                            if (coverImgObj2 != null)
                                                coverImg = coverImgObj2.sourceUrl;
                                        }

                                        if (TextUtils.isEmpty(coverImg)) {
                                            Large coverImgObj3 = mSizes.large;
                                            if (coverImgObj3 != null)
                                                coverImg = coverImgObj3.sourceUrl;
                                        }

                                        if (TextUtils.isEmpty(coverImg)) {
                                            Medium coverImgObj4 = mSizes.medium;
                                            if (coverImgObj4 != null)
                                                coverImg = coverImgObj4.sourceUrl;
                                        }

                                        if (TextUtils.isEmpty(coverImg)) {
                                            MediumThumb coverImgObj5 = mSizes.mediumThumb;
                                            if (coverImgObj5 != null)
                                                coverImg = coverImgObj5.sourceUrl;
                                        }

                                        if (TextUtils.isEmpty(coverImg)) {
                                            PostThumbnail coverImgObj6 = mSizes.postThumbnail;
                                            if (coverImgObj6 != null)
                                                coverImg = coverImgObj6.sourceUrl;
                                        }
                                    }

                                }

                            }
                        }
                    }

                    // featuredMediaUrl is used only when no embedded image was found and its
                    // lowercase form contains .jpg, .jpeg, .png or .gif. A value ending ".JPEG"
                    // passes, and its original case is kept. A .webp value is not accepted here.
                    if (TextUtils.isEmpty(coverImg)) {
                        if (!TextUtils.isEmpty(item.featuredMediaUrl)) {
                            String featuredUrl = item.featuredMediaUrl.toLowerCase(Locale.US);
                            if (featuredUrl.contains(".jpg") || featuredUrl.contains(".jpeg") || featuredUrl.contains(".png") || featuredUrl.contains(".gif")) {
                                coverImg = item.featuredMediaUrl;
                            }
                        }
                    }

                    // A scheme-relative value beginning with "//" gets "http:" in front.
                    if (!TextUtils.isEmpty(coverImg)) {
                        if (coverImg.startsWith("//")) {
                            coverImg = "http:" + coverImg;
                        }
                    }

                    // When the metadata gave no cover, the excerpt's img elements are passed to
                    // q5_2.w with the post link, and the result is used.
                    if (TextUtils.isEmpty(coverImg))
                        coverImg = q5_2.w(headDoc.select("img"), postLink);

                    // The body images are collected once. They serve both as the last cover source
                    // and as the test of whether the body already shows an image.
                    ElementList imgList = bodyDoc.select("img");

                    // Fall back to a body image, or prepend the cover image when the body lacks it;
                    if (TextUtils.isEmpty(coverImg)) {
                        // With no cover from metadata or the excerpt, the cover comes from q5_2.w
                        // over the body images, and nothing is prepended.
                        coverImg = q5_2.w(imgList, postLink);
                    } else {
                        String imageToken = coverImg;
                        // The CSS attribute selector img[src*=token] matches body images whose src
                        // contains the cover URL as a substring. The token is inserted without
                        // quotes.
                        ElementList matchList = bodyDoc.select("img[src" + "*=" + imageToken + "]");

                        // When the full URL is not found, the extension-less media path is tried.
                        // For example, "uploads/photo" matches a body image with src
                        // ".../uploads/photo-300x200.jpg".
                        if (matchList.isEmpty()) {
                            if (!TextUtils.isEmpty(mediaFile)) {
                                imageToken = mediaFile;
                                matchList = bodyDoc.select("img[src" + "*=" + imageToken + "]");
                            }
                        }

                        // When the body has no images or none matches, the string q5_2.x returns
                        // for the cover URL is put before the body. The stored content and the
                        // summary both include it.
                        if (imgList.isEmpty() || matchList.isEmpty()) {
                            imageToken = q5_2.x(coverImg);
                            htmlBody = imageToken + htmlBody;
                        }
                    }

                    // The skip test runs after the prepend, so the prepended text counts as body.
                    if (TextUtils.isEmpty(postTitle) && TextUtils.isEmpty(htmlBody))
                        continue;

                    // ── Build Record ──────────────────────────────
                    TimedRecord rec = new TimedRecord();
                    rec.userId = settings.userId;
                    rec.subBlogUrl = settings.subBlogUrl;
                    rec.isSubBlog = settings.isSubBlog;
                    rec.homeBlogId = settings.homeBlogId;
                    rec.subBlogId = settings.subBlogId;
                    rec.subBlogPath = settings.subBlogPath;
                    rec.postId = postId;
                    rec.title = postTitle;
                    rec.author = postAuthor;
                    rec.date = postTime;
                    rec.dateMillis = postMillis;
                    rec.timestamp = System.currentTimeMillis();
                    rec.link = postLink;
                    rec.imageUrl = coverImg;
                    rec.fullContent = htmlBody;
                    rec.shortDescription = makeSummary(htmlBody);
                    rec.favorite = 0;
                    rec.status = 1;

                    // Added to list;
                    if (AppPreferences.isSafeCountry(context)) {
                        out.add(rec);
                    } else {
                        String vtag = "";
                        if (!TextUtils.isEmpty(postTitle)) vtag = postTitle;
                        if (!TextUtils.isEmpty(htmlBody)) vtag += htmlBody;
                        if (!AppUtils.containsAny(vtag, RemoteConfig.getBlockedWords())) {
                            out.add(rec);
                        }
                    }

                } catch (Exception error) {}

            } catch (Exception exWpFeed) {}
        }
        // Records keep the input order. Posts that fail or are rejected leave no gap.
        return out;
    }

    // Plain-text summary of the content, cut to 156 characters;
    public static String makeSummary(String htmlBody) {
        // Returns "" for null or empty input and when parsing throws. Otherwise it returns the
        // document's plain text, cut to 156 characters with "…" appended when longer. For example,
        // 200 characters of text give the first 156 plus "…", 157 in all, while 100 characters
        // come back unchanged.
        String outShort = "";
        if (!TextUtils.isEmpty(htmlBody)) {
            try {
                String tShort = htmlBody;
                // The raw HTML is cut to 2048 characters before parsing, which bounds the parser's
                // work. Only text from the first 2048 characters of markup can reach the summary,
                // and a tag cut in half is left to the parser.
                if (htmlBody.length() > 2048) {
                    tShort = htmlBody.substring(0, 2048);
                }

                HtmlDocument documentDesc = HtmlParser.getInstance().parse(tShort, "");
                String uShort = documentDesc.text();

                // The limit counts characters of the extracted plain text, not of the HTML.
                int lDesc = 156;
                outShort = uShort;
                try {
                    if (uShort.length() > lDesc) {
                        outShort = uShort.substring(0, lDesc);
                        outShort += "\u2026";
                    }
                } catch (Exception exHtmlDoc) {}

            } catch (Exception exDesc) {}
        }
        return outShort;
    }

    // Same feeds, read in reverse order
    // ── WP HTML FEED ─────────────────────────────
    public static ArrayList parseWordpressResponseReversed(Context context,
                                                           PlayerSettings settings,
                                                           HtmlDocument divDoc) {
        // Same JSON-from-body-text mapping as parseWordpressResponse, but the posts are handed to
        // fromWordpressPostsReversed.
        Gson gsonObj = new Gson();
        java.lang.reflect.Type objType = new WordpressPostListType().b;
        List<Post> postList = gsonObj.fromJson(divDoc.body().text(), objType);
        return fromWordpressPostsReversed(context, settings, postList);
    }

    // ── WP FEED ──────────────────────────────────────────
    public static ArrayList parseWordpressStreamReversed(Context context,
                                                         PlayerSettings settings,
                                                         InputStream in) throws IOException {
        // Reads the stream like parseWordpressStream and hands the posts to
        // fromWordpressPostsReversed. A read failure throws IOException to the caller.
        String responseJson = AppUtils.readStream(in);
        Gson gsonConv = new Gson();
        Type objType = new WordpressPostListType().b;
        List<Post> postList = gsonConv.fromJson(responseJson, objType);
        return fromWordpressPostsReversed(context, settings, postList);
    }

    // ── WP FEED HELPER ───────────────────────────────────────────        
    public static ArrayList fromWordpressPostsReversed(Context context,
                                                       PlayerSettings settings,
                                                       List postItems) {
        // Applies the same per-post steps as fromWordpressPosts but walks the list from the last
        // post to the first, so the result comes out in reverse order.
        ArrayList out = new ArrayList();
        int ic = postItems.size();
        // For three posts the indexes run 2, 1, 0. An empty list gives ic 0, and the loop body
        // never runs.
        for (int ix = (ic - 1); ix >= 0; ix--) {
            try {
                // The element is fetched inside the try here, so an element that is not a Post is
                // skipped instead of ending the loop.
                Post item = (Post) postItems.get(ix);

                // ── Metadata ──────────────────────────────────
                String postId = String.valueOf(item.id);
                String postTitle = "";
                String postAuthor = "";
                String postTime = item.date;
                Title titleObj = item.title;
                if (titleObj != null && !TextUtils.isEmpty(titleObj.rendered))
                    postTitle = titleObj.rendered;
                if (TextUtils.isEmpty(postTime)) postTime = item.modified;
                if (TextUtils.isEmpty(postTime)) postTime = item.timeString;
                long postMillis = !TextUtils.isEmpty(postTime) ? TimeUtils.parseDate(postTime, false) : 0;
                if (postMillis == 0) postMillis = TimeUtils.currentTime();
                String postLink = item.link;

                Content bodyObj = item.content;
                String htmlBody = "";
                if (bodyObj != null) {
                    if (!TextUtils.isEmpty(bodyObj.rendered))
                        htmlBody = bodyObj.rendered;// HTML string of full post content;
                }

                HtmlElement bodyDoc = HtmlParser.getInstance().parse(htmlBody, "").body();
                q5_2.A(bodyDoc, true);
                htmlBody = bodyDoc.html();

                Excerpt snippetObj = item.excerpt;
                String htmlHead = "";
                if (snippetObj != null) {
                    if (!TextUtils.isEmpty(snippetObj.rendered))
                        htmlHead = snippetObj.rendered;// HTML string of excerpt content;
                }

                HtmlElement headDoc = HtmlParser.getInstance().parse(htmlHead, "").body();

                q5_2.A(headDoc, true);

                // ── Author ────────────────────────────────────
                Embedded mediaObj = item.embedded;
                String coverImg = "";
                String mediaFile = "";
                try {
                    if (mediaObj != null) {
                        List authorList = mediaObj.author;
                        if (authorList != null && !authorList.isEmpty()) {
                            postAuthor = ((com.valtatec.app.api.wordpress.model.Author) authorList.get(0)).name;
                        }

                        // Cover image (featured image);
                        List<WpFeaturedMedia> mediaList = mediaObj.wpFeaturedMedia;
                        if (mediaList != null && !mediaList.isEmpty()) {
                            WpFeaturedMedia mediaItem = mediaList.get(0);
                            String mediaType = mediaItem.mediaType;
                            if (!TextUtils.isEmpty(mediaType) && mediaType.equalsIgnoreCase("image")) {
                                // The entry's own sourceUrl stays as the cover unless medium-large
                                // has one. The later sizes are tried only while coverImg is empty.
                                coverImg = mediaItem.sourceUrl;

                                MediaDetails mItem = mediaItem.mediaDetails;
                                if (mItem != null) {
                                    mediaFile = mItem.file;
                                    // Extensions are stripped so the remaining path can be matched
                                    // inside resized body image sources.
                                    if (!TextUtils.isEmpty(mediaFile)) {
                                        mediaFile = mediaFile.replaceAll(".jpg", "");
                                        mediaFile = mediaFile.replaceAll(".JPG", "");
                                        mediaFile = mediaFile.replaceAll(".png", "");
                                        mediaFile = mediaFile.replaceAll(".PNG", "");
                                        mediaFile = mediaFile.replaceAll(".gif", "");
                                        mediaFile = mediaFile.replaceAll(".GIF", "");
                                        mediaFile = mediaFile.replaceAll(".webp", "");
                                        mediaFile = mediaFile.replaceAll(".WEBP", "");
                                    }
                                    Sizes mSizes = mItem.sizes;
                                    if (mSizes != null) {
                                        MediumLarge coverImgObj = mSizes.mediumLarge;
                                        if (coverImgObj != null)
                                            if (!TextUtils.isEmpty(coverImgObj.sourceUrl))
                                                coverImg = coverImgObj.sourceUrl;
                                        if (TextUtils.isEmpty(coverImg)) {
                                            Full coverImgObj2 = mSizes.full;
                                            if (coverImgObj2 != null)
                                                coverImg = coverImgObj2.sourceUrl;
                                        }

                                        if (TextUtils.isEmpty(coverImg)) {
                                            Large coverImgObj3 = mSizes.large;
                                            if (coverImgObj3 != null)
                                                coverImg = coverImgObj3.sourceUrl;
                                        }

                                        if (TextUtils.isEmpty(coverImg)) {
                                            Medium coverImgObj4 = mSizes.medium;
                                            if (coverImgObj4 != null)
                                                coverImg = coverImgObj4.sourceUrl;
                                        }

                                        if (TextUtils.isEmpty(coverImg)) {
                                            MediumThumb coverImgObj5 = mSizes.mediumThumb;
                                            if (coverImgObj5 != null)
                                                coverImg = coverImgObj5.sourceUrl;
                                        }

                                        if (TextUtils.isEmpty(coverImg)) {
                                            PostThumbnail coverImgObj6 = mSizes.postThumbnail;
                                            if (coverImgObj6 != null)
                                                coverImg = coverImgObj6.sourceUrl;
                                        }
                                    }

                                }

                            }
                        }
                    }

                    if (TextUtils.isEmpty(coverImg)) {
                        if (!TextUtils.isEmpty(item.featuredMediaUrl)) {
                            String featuredUrl = item.featuredMediaUrl.toLowerCase(Locale.US);
                            if (featuredUrl.contains(".jpg") || featuredUrl.contains(".jpeg") || featuredUrl.contains(".png") || featuredUrl.contains(".gif")) {
                                coverImg = item.featuredMediaUrl;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(coverImg)) {
                        if (coverImg.startsWith("//")) {
                            coverImg = "http:" + coverImg;
                        }
                    }

                    if (TextUtils.isEmpty(coverImg))
                        coverImg = q5_2.w(headDoc.select("img"), postLink);

                    ElementList imgList = bodyDoc.select("img");

                    // Fall back to a body image, or prepend the cover image when the body lacks it;
                    if (TextUtils.isEmpty(coverImg)) {
                        coverImg = q5_2.w(imgList, postLink);
                    } else {
                        String imageToken = coverImg;
                        ElementList matchList = bodyDoc.select("img[src" + "*=" + imageToken + "]");

                        if (matchList.isEmpty()) {
                            if (!TextUtils.isEmpty(mediaFile)) {
                                imageToken = mediaFile;
                                matchList = bodyDoc.select("img[src" + "*=" + imageToken + "]");
                            }
                        }

                        // When the body has no images or no src contains the cover URL or media
                        // path, the string from q5_2.x for the cover is put before the body.
                        if (imgList.isEmpty() || matchList.isEmpty()) {
                            imageToken = q5_2.x(coverImg);
                            htmlBody = imageToken + htmlBody;
                        }
                    }

                    if (TextUtils.isEmpty(postTitle) && TextUtils.isEmpty(htmlBody))
                        continue;

                    // ── Build Record ──────────────────────────────
                    BaseEntry rec = new ExtendedRecord();
                    // The record is an ExtendedRecord held as BaseEntry. Unlike
                    // fromWordpressPosts, this path assigns no timestamp.
                    rec.userId = settings.userId;
                    rec.subBlogUrl = settings.subBlogUrl;
                    rec.isSubBlog = settings.isSubBlog;
                    rec.homeBlogId = settings.homeBlogId;
                    rec.subBlogId = settings.subBlogId;
                    rec.subBlogPath = settings.subBlogPath;
                    rec.postId = postId;
                    rec.title = postTitle;
                    rec.author = postAuthor;
                    rec.date = postTime;
                    rec.dateMillis = postMillis;
                    rec.link = postLink;
                    rec.imageUrl = coverImg;
                    rec.fullContent = htmlBody;
                    rec.shortDescription = makeSummary(htmlBody);

                    rec.status = 1;
                    rec.favorite = 0;

                    // Added to list;
                    if (AppPreferences.isSafeCountry(context)) {
                        out.add(rec);
                    } else {
                        String vtag = "";
                        if (!TextUtils.isEmpty(postTitle)) vtag = postTitle;
                        if (!TextUtils.isEmpty(htmlBody)) vtag += htmlBody;
                        if (!AppUtils.containsAny(vtag, RemoteConfig.getBlockedWords())) {
                            out.add(rec);
                        }
                    }

                } catch (Exception error) {}

            } catch (Exception exWpFeed) {}
        }
        return out;
    }

   
    /**
     * Parses a response holding one Blogger item and returns a list of at most one ExtendedRecord.
     */
    public static ArrayList parseBloggerItemStream(Context context,
                                                   PlayerSettings settings,
                                                   InputStream in) throws IOException {
        ArrayList out = new ArrayList();
        // Reading happens outside the try, so an IOException reaches the caller. Any failure after
        // reading, from mapping through the word check, yields an empty list instead.
        String responseJson = AppUtils.readStream(in);
        try {
            Gson gsonReconv = new Gson();
            Item item = gsonReconv.fromJson(responseJson, Item.class);

            // ── Metadata ──────────────────────────────────
            String postTitle = item.title;
            String postAuthor = "";
            String postTime = item.updated;
            // Dates follow the Blogger rule of updated first, then published, with the current
            // time when parsing gives 0.
            if (TextUtils.isEmpty(postTime)) postTime = item.published;

            long postMillis = !TextUtils.isEmpty(postTime) ? TimeUtils.parseDate(postTime, false) : 0;
            if (postMillis == 0) postMillis = TimeUtils.currentTime();

            Author authorObj = item.author;
            if (authorObj != null && !TextUtils.isEmpty(authorObj.displayName)) {
                postAuthor = item.author.displayName;
            }

            String postLink = item.url;

            String htmlBody = item.content;

            // ── HTML Parse ────────────────────────────────
            HtmlElement postDoc = HtmlParser.getInstance().parse(htmlBody, "").body();

            // The body passes through q5_2.A before it is serialized, as in fromBloggerItems. The
            // stored content and the summary both come from the reworked element.
            q5_2.A(postDoc, true);
            htmlBody = postDoc.html();

            // Cover image taken from the body's images;
            String coverImg = q5_2.w(postDoc.select("img"), postLink);

            // An item with neither title nor body gives an empty list rather than a record.
            if (TextUtils.isEmpty(postTitle) && TextUtils.isEmpty(htmlBody)) return out;

            // ── Build Record ──────────────────────────────
            BaseEntry rec = new ExtendedRecord();
            // As in fromWordpressPostsReversed, this path assigns no timestamp.
            rec.userId = settings.userId;
            rec.subBlogUrl = settings.subBlogUrl;
            rec.isSubBlog = settings.isSubBlog;
            rec.homeBlogId = settings.homeBlogId;
            rec.subBlogId = settings.subBlogId;
            rec.subBlogPath = settings.subBlogPath;
            rec.title = postTitle;
            rec.author = postAuthor;
            rec.date = postTime;
            rec.dateMillis = postMillis;
            rec.link = postLink;
            rec.imageUrl = coverImg;
            rec.fullContent = htmlBody;
            rec.shortDescription = makeSummary(htmlBody);
            rec.status = 1;
            rec.favorite = 0;

            // Added to list;
            if (AppPreferences.isSafeCountry(context)) {
                out.add(rec);
            } else {
                // The title and body are joined and checked against RemoteConfig.getBlockedWords()
                // only when AppPreferences.isSafeCountry returns false.
                String vtag = "";
                if (!TextUtils.isEmpty(postTitle)) vtag = postTitle;
                if (!TextUtils.isEmpty(htmlBody)) vtag += htmlBody;
                if (!AppUtils.containsAny(vtag, RemoteConfig.getBlockedWords())) {
                    out.add(rec);
                }
            }

        } catch (Exception exFeed) {}
        // The list holds one record, or none when the item was empty, failed or was rejected.
        return out;
    }

}
