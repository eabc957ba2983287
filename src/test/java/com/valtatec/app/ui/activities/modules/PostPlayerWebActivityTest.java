/*
 * Checks how the web player picks out servers and seasons from a parsed page. It starts
 * PostPlayerWebActivity with a post bundle and sets CSS selectors and attribute names on a Server.
 * It then runs loadServers and loadSeasons over HTML in which the first server and the first
 * season have no href. Each list must keep only the linked entries and take its current URL from
 * the entry marked active.
 */
package com.valtatec.app.ui.activities.modules;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.valtatec.app.model.streaming.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.webplayer.WebPlayerActivity;
import html.HtmlParser;

@RunWith(RobolectricTestRunner.class)
public class PostPlayerWebActivityTest {

    @Test
    public void theActiveServerAndSeasonAreFoundPastAnEntryWithoutLink() {
        Bundle post = new Bundle();
        post.putString("post_id", "20");
        post.putString("title", "Film");
        // The bundle is passed under the "i_bundle" extra, and setup() takes the activity through
        // its start-up lifecycle before the fields are used.
        WebPlayerActivity activity = Robolectric.buildActivity(PostPlayerWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostPlayerWebActivity.class).putExtra("i_bundle", post))
                .setup().get();
        Server server = new Server();
        server.serversCss = "a.server";
        server.serversActiveCss = "a.server.on";
        server.serverAttr = "href";
        server.seasonsCss = "a.season";
        server.seasonActiveCss = "a.season.on";
        server.seasonAttr = "href";
        server.seasonIdAttr = "data-id";
        // The first server and season carry no link, so they are left out of the lists.
        String page = "<html><body>"
                + "<a class=\"server\">Ad</a><a class=\"server\" href=\"https://a.test/1\">One</a>"
                + "<a class=\"server on\" href=\"https://a.test/2\">Two</a>"
                + "<a class=\"season\">All</a><a class=\"season\" href=\"https://a.test/s1\" data-id=\"s1\">S1</a>"
                + "<a class=\"season on\" href=\"https://a.test/s2\" data-id=\"s2\">S2</a>"
                + "</body></html>";
        // Both fields are cleared before the call, so the expected currentServerUrl can only come
        // from the page's active entry.
        activity.serverSelected = false;
        activity.currentUrl = "";
        activity.loadServers(server, HtmlParser.getInstance().parse(page, "https://a.test/"));
        // Of the three a.server anchors, the one without an href is dropped, which leaves two.
        assertEquals(2, activity.servers.size());
        // Only "Two" matches a.server.on, so its href becomes the current server URL.
        assertEquals("https://a.test/2", activity.currentServerUrl);

        // The page is parsed again, so the seasons are read from a fresh document.
        activity.loadSeasons(server, HtmlParser.getInstance().parse(page, "https://a.test/"));
        assertEquals(2, activity.seasons.size());
        // The active season is picked by a.season.on and its href, while data-id is read through
        // seasonIdAttr.
        assertEquals("https://a.test/s2", activity.currentSeasonUrl);
    }
}
