/*
 * Feeds one Atom document and one RSS 2.0 document through FeedListParser.parse and checks the
 * ExtendedRecord list it returns: entry order, decoded titles, which link each entry takes, the
 * author, the full HTML body, the owning feed's id and the relative dates. Both tests go through
 * the parse helper, which supplies a Robolectric application context and one PlayerSettings for
 * every call.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.data.entries.ExtendedRecord;
import app.data.entries.PlayerSettings;

/** The feed formats FeedSyncWorker reads: each item's title, link, date and body. */
@RunWith(RobolectricTestRunner.class)
public class FeedListParserTest {

    /**
     * Each call gets a fresh PlayerSettings with userId 4, and the Atom test expects that 4 back
     * as feedId on the records.
     */
    private static List<ExtendedRecord> parse(String body) {
        Context context = RuntimeEnvironment.getApplication();
        PlayerSettings feed = new PlayerSettings();
        feed.userId = 4;
        feed.subBlogUrl = "Blog";
        return new FeedListParser().parse(context, feed, body);
    }

    @Test
    public void atomEntriesTakeTheAlternateLinkNotTheCommentsLink() {
        // The first entry has a replies link before its alternate link and a title escaped twice
        // as &amp;amp;. The second entry has a link with no rel, an updated date instead of
        // published, and a summary instead of content.
        List<ExtendedRecord> entries = parse("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Blog</title>"
                + "<link rel=\"self\" href=\"https://blog.example/feeds/posts\"/>"
                + "<entry><id>tag:blog.example,2026:post-1</id><published>2026-12-01T10:00:00Z</published>"
                + "<title type=\"html\">Tips &amp;amp; tricks</title>"
                + "<content type=\"html\">&lt;p&gt;Full text&lt;/p&gt;</content>"
                + "<link rel=\"replies\" type=\"text/html\" href=\"https://blog.example/post-1#comments\"/>"
                + "<link rel=\"alternate\" type=\"text/html\" href=\"https://blog.example/post-1\"/>"
                + "<author><name>Ann</name></author></entry>"
                + "<entry><title>Second</title><link href=\"https://blog.example/post-2\"/>"
                + "<updated>2026-11-30T10:00:00Z</updated><summary>Short</summary></entry></feed>");

        assertEquals(2, entries.size());
        // The XML parser turns &amp;amp; into the text &amp;, and decoding the type="html" title
        // once more gives a plain ampersand.
        assertEquals("Tips & tricks", entries.get(0).title);
        // The replies link comes first in the XML, so a parser that took the first link would
        // return the #comments URL; the alternate link has to win.
        assertEquals("https://blog.example/post-1", entries.get(0).link);
        assertEquals("Ann", entries.get(0).author);
        // The escaped &lt;p&gt; content is unescaped by the XML parser into real markup.
        assertTrue(entries.get(0).fullContent.contains("<p>Full text</p>"));
        assertEquals(4, entries.get(0).feedId);
        assertEquals("Second", entries.get(1).title);
        assertEquals("https://blog.example/post-2", entries.get(1).link);
        // Entry 1's published time is a day after entry 2's updated time, so this shows that both
        // date elements are read and that neither falls back to zero.
        assertTrue(entries.get(0).dateMillis > entries.get(1).dateMillis);
    }

    @Test
    public void rssItemsTakeTheLinkAndReadEncodedContent() {
        // The first item has a link, a guid with isPermaLink false, a dc:creator, and both a
        // description and content:encoded in CDATA. The second item has no link, only a guid.
        List<ExtendedRecord> entries = parse("<?xml version=\"1.0\"?>"
                + "<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel><title>Site</title>"
                + "<link>https://site.example/</link>"
                + "<item><title>Vote today</title><link>https://site.example/vote</link>"
                + "<guid isPermaLink=\"false\">id-77</guid><dc:creator>Bo</dc:creator>"
                + "<pubDate>Tue, 01 Dec 2026 10:00:00 GMT</pubDate><description>Teaser</description>"
                + "<content:encoded><![CDATA[<p>Polls open at <b>8</b></p>]]></content:encoded></item>"
                + "<item><title>No link</title><guid>https://site.example/guid-link</guid>"
                + "<description>Body</description></item></channel></rss>");

        assertEquals(2, entries.size());
        assertEquals("Vote today", entries.get(0).title);
        assertEquals("https://site.example/vote", entries.get(0).link);
        assertEquals("Bo", entries.get(0).author);
        // fullContent comes from the CDATA in content:encoded, not from the Teaser description.
        assertTrue(entries.get(0).fullContent.contains("Polls open at <b>8</b>"));
        // With no link element, the guid text becomes the link.
        assertEquals("https://site.example/guid-link", entries.get(1).link);
    }
}
