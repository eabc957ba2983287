/*
 * Inserts two entries, opens the reader on the first, toggles its bookmark from the menu, then
 * opens the main screen's bookmarks page and expects only the first entry to be listed. Each wait
 * is a polling loop capped at five seconds with 20 ms sleeps, so a slow step shows up as a failed
 * assertion rather than a hang.
 */
package app.entry;

import static com.valtatec.app.service.modules.ModuleWorkerTestBase.awaitText;
import static com.valtatec.app.service.modules.ModuleWorkerTestBase.findText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.entries.ExtendedRecord;

/** An entry bookmarked in the reader shows on the drawer's bookmarks page. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksFragmentTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        ModuleWorkerTestBase.useStorePhone();
        db = (AppDatabase) ((MyApplication) RuntimeEnvironment.getApplication()).getDataProvider().database;
    }

    /**
     * Returns the new row id, narrowed to int, which the reader receives as entry_id.
     */
    private int storeEntry(String title, String url) {
        ExtendedRecord entry = new ExtendedRecord();
        entry.feedId = 3;
        entry.feedTitle = "City News";
        entry.title = title;
        entry.url = url;
        entry.content = "<p>Text</p>";
        // A fixed timestamp keeps the entry's date the same on every run.
        entry.dateMillis = 1_764_583_200_000L;
        entry.isUnread = 1;
        entry.isShowInHome = 1;
        return (int) db.entryDao().insert(entry);
    }

    @Test
    public void entryBookmarkedInTheReaderIsListedUnderBookmarks() throws Exception {
        int entryId = storeEntry("Bridge reopens", "https://news.example/bridge");
        storeEntry("Rain tomorrow", "https://news.example/rain");

        Bundle args = new Bundle();
        args.putInt("entry_id", entryId);
        // The entry id travels inside a bundle under i_bundle, not as a top-level extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailActivity.class)
                .putExtra("i_bundle", args);
        EntryDetailActivity reader = Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 5_000;
        WebView webView = reader.findViewById(R.id.detailWebView);
        // Waits until the reader has loaded the entry into its WebView, idling the main looper so
        // posted loads can run, so the bookmark toggle acts on an entry that is shown.
        while (shadowOf(webView).getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shadowOf(reader).clickMenuItem(R.id.menu_toggle_bookmark));
        end = System.currentTimeMillis() + 5_000;
        // This loop only sleeps and never idles the looper, so it depends on the bookmark write
        // completing without help from the main looper.
        while (db.entryDao().getBookmarkedUrls().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Clicks the drawer item directly; idling afterwards lets the resulting fragment
        // transaction run before the page is looked up.
        nav.findViewById(R.id.navigation_bookmarks).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = main.H().findFragmentById(R.id.content_frame);
        assertTrue(page instanceof BookmarksFragment);
        assertNotNull(awaitText(page.getView(), "Bridge reopens"));
        // The entry that was not bookmarked must be absent, which shows the page lists only
        // bookmarked entries, not every stored one.
        assertNull(findText(page.getView(), "Rain tomorrow"));
        assertFalse(main.isFinishing());
    }
}
