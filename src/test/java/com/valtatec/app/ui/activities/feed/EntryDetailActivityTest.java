/*
 * Stores entries straight through the app's database, opens them in the reader activities, and
 * waits on the shadow WebView for the page passed to loadDataWithBaseURL. One test opens a single
 * entry and checks the page text, the read flag and the related list. One opens the pager on an
 * entry that is not first in the home list. One recreates a category pager and checks it still
 * pages the same two entries. Results arrive from other threads, so each check polls for up to 5
 * s, idling the main looper between 20 ms sleeps.
 */
package com.valtatec.app.ui.activities.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collections;

import app.data.entries.ExtendedRecord;
import app.entry.EntryPagerFragment;
import entity.Feed;

/** The reader shows a stored entry. */
@RunWith(RobolectricTestRunner.class)
public class EntryDetailActivityTest {

    @Before
    public void setUp() {
        // This class does not extend ModuleWorkerTestBase; this static call, run before every
        // test, is its only use of it.
        ModuleWorkerTestBase.useStorePhone();
    }

    /**
     * Inserts one unread home-page entry and returns its row id, cast from long to int because the
     * activities take the id as an int. Its title, URL, content and feed title are the strings the
     * page assertions look for.
     */
    private static int storeEntry(AppDatabase db) {
        ExtendedRecord entry = new ExtendedRecord();
        entry.feedId = 3;
        entry.feedTitle = "City News";
        entry.title = "Bridge reopens";
        entry.url = "https://news.example/bridge";
        entry.content = "<p>The old bridge is open again.</p>";
        entry.date = "2026-12-01";
        entry.dateMillis = 1_764_583_200_000L;
        entry.isUnread = 1;
        entry.isShowInHome = 1;
        return (int) db.entryDao().insert(entry);
    }

    /**
     * Packs the entry's id, title and URL into an i_bundle Bundle, sets is_single_layout, and
     * takes the reader through setup up to resumed.
     */
    private static EntryDetailActivity open(int entryId) {
        Bundle args = new Bundle();
        args.putInt("entry_id", entryId);
        args.putString("title", "Bridge reopens");
        args.putString("b_url", "https://news.example/bridge");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailActivity.class)
                .putExtra("i_bundle", args).putExtra("is_single_layout", true);
        return Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the reader's WebView was given the page, for up to 5 s. */
    private static ShadowWebView.LoadDataWithBaseURL awaitPage(android.app.Activity activity) throws Exception {
        // A single idle is not enough, because the page arrives only after work on other threads.
        // The loop alternates idling the main looper, which runs posted results, with 20 ms
        // sleeps. It returns null on timeout so the caller's assertNotNull reports the failure.
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = activity.findViewById(R.id.detailWebView);
            // The null check covers passes that happen before the WebView exists in the layout.
            if (webView != null && shadowOf(webView).getLastLoadDataWithBaseURL() != null) {
                return shadowOf(webView).getLastLoadDataWithBaseURL();
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void openingAStoredEntryShowsItsTitleAndContentAndMarksItRead() throws Exception {
        AppDatabase db = (AppDatabase) ((MyApplication) RuntimeEnvironment.getApplication()).getDataProvider().database;
        int entryId = storeEntry(db);
        // This precondition makes the later read-flag check meaningful.
        assertEquals(1, db.entryDao().getEntryById(entryId).isUnread);
        // A second entry with no feed, date or content, which gives the related list exactly one
        // other entry to show.
        ExtendedRecord other = new ExtendedRecord();
        other.title = "Ferry timetable";
        other.url = "https://news.example/ferry";
        other.isUnread = 1;
        other.isShowInHome = 1;
        db.entryDao().insert(other);

        EntryDetailActivity activity = open(entryId);
        ShadowWebView.LoadDataWithBaseURL page = awaitPage(activity);

        assertNotNull(page);
        assertEquals("https://news.example/bridge", page.baseUrl);
        assertTrue(page.data.contains("Bridge reopens"));
        assertTrue(page.data.contains("<p>The old bridge is open again.</p>"));
        assertTrue(page.data.contains("City News"));
        assertFalse(activity.isFinishing());
        // Opened on its own, the entry is marked read.
        long end = System.currentTimeMillis() + 5_000;
        // Polls the database only, without idling the looper, until the flag reaches 0 or 5 s
        // pass.
        while (db.entryDao().getEntryById(entryId).isUnread != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, db.entryDao().getEntryById(entryId).isUnread);
        // Below the entry, the other stored entry is listed as related.
        androidx.recyclerview.widget.RecyclerView related = activity.findViewById(R.id.related_list);
        end = System.currentTimeMillis() + 5_000;
        // Here the looper is idled as well, since rows reach the RecyclerView only when
        // main-thread work runs.
        while (related.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One row: the opened entry is not listed among its own related entries, so only the ferry
        // entry appears.
        assertEquals(1, related.getChildCount());
    }

    @Test
    public void aTappedEntryOpensInThePagerOnItsOwnPage() throws Exception {
        AppDatabase db = (AppDatabase) ((MyApplication) RuntimeEnvironment.getApplication()).getDataProvider().database;
        int entryId = storeEntry(db);
        // The newer entries get dateMillis +1 and +2 ms. Newest first, the order is Newer 2, Newer
        // 1, then the stored entry. A pager that ignored entry_id and showed its first page would
        // show Newer 2 and fail the contains check.
        for (int i = 1; i <= 2; i++) {
            ExtendedRecord newer = new ExtendedRecord();
            newer.title = "Newer " + i;
            newer.url = "https://news.example/newer" + i;
            newer.dateMillis = 1_764_583_200_000L + i;
            newer.isShowInHome = 1;
            db.entryDao().insert(newer);
        }
        Bundle args = new Bundle();
        args.putInt("entry_id", entryId);
        // Only entry_id is given, and the target is EntryDetailsActivity (the pager), not the
        // single reader.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailsActivity.class).putExtra("i_bundle", args);
        ShadowWebView.LoadDataWithBaseURL page = awaitPage(Robolectric.buildActivity(EntryDetailsActivity.class, intent).setup().get());
        // The tapped entry is the third of the home list, newest first.
        assertNotNull(page);
        assertTrue(page.data.contains("Bridge reopens"));
    }

    @Test
    public void aCategoryPagerRecreatedStillPagesTheCategory() throws Exception {
        AppDatabase db = (AppDatabase) ((MyApplication) RuntimeEnvironment.getApplication()).getDataProvider().database;
        Feed feed = new Feed();
        feed.title = "Sport";
        feed.categoryId = 7;
        // insertAll returns the new row ids; the first one becomes the feed id the match entries
        // point at.
        int feedId = (int) db.feedDao().insertAll(Collections.singletonList(feed))[0];
        int[] inCategory = new int[2];
        for (int i = 0; i < 2; i++) {
            ExtendedRecord entry = new ExtendedRecord();
            entry.feedId = feedId;
            entry.title = "Match " + i;
            entry.url = "https://news.example/match" + i;
            // dateMillis falls as i rises, so newest first puts inCategory[0] before
            // inCategory[1], the order the final assertion compares.
            entry.dateMillis = 1_764_583_200_000L - i;
            entry.isShowInHome = 1;
            inCategory[i] = (int) db.entryDao().insert(entry);
        }
        // An extra entry under feed id 3, which the category's list is expected to leave out.
        storeEntry(db);
        Bundle args = new Bundle();
        args.putInt("entry_id", inCategory[0]);
        args.putInt("cat_id", 7);
        args.putBoolean("is_category", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailsActivity.class).putExtra("i_bundle", args);
        ActivityController<EntryDetailsActivity> controller = Robolectric.buildActivity(EntryDetailsActivity.class, intent).setup();
        assertNotNull(awaitPage(controller.get()));

        // recreate destroys the activity and builds a new instance from saved state, so the
        // fragment read below belongs to the new instance.
        controller.recreate();

        EntryPagerFragment pager = (EntryPagerFragment) controller.get().H().C("viewpager");
        long end = System.currentTimeMillis() + 5_000;
        // entryIds stays null until the recreated pager has loaded the category. If it is still
        // null after 5 s, Arrays.toString gives "null" and the assertion fails.
        while (pager.pagerAdapter.entryIds == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Comparing the string forms checks order as well as content.
        assertEquals(Arrays.toString(inCategory), Arrays.toString(pager.pagerAdapter.entryIds));
    }
}
