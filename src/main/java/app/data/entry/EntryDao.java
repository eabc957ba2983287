/*
 * Declares the entries queries implemented by EntryDaoImpl and layers caller-facing names over
 * them as default methods. Most defaults only forward, but those returning records pass them
 * through withLink so the link, image, score and browser fields are set. A few run their own SQL
 * by casting this to EntryDaoImpl and using its database, with queryIds and bind as helpers. A
 * feed id of 0 marks an entry parsed without a feed and switches the count and lookup methods to
 * queries over all feeds.
 */
package app.data.entry;

import android.database.Cursor;

import app.data.entries.ExtendedRecord;
import c4.r_2;
import tf.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entries table access, implemented by EntryDaoImpl. The default methods give the names that the
 * sync worker, the lists and the reader call; parsed entries use link where rows use url.
 */
public interface EntryDao {
    EntryCategoryPagingFactory pagingByCategoryId(int categoryId);

    EntryFeedPagingFactory pagingByFeedId(int feedId);

    EntryHomePagingFactory getHomePaged();

    EntryBookmarkedPagingFactory getBookmarkedPaged();

    long insert(ExtendedRecord record);

    a_2 insertAll(ArrayList<ExtendedRecord> records);

    int updateAll(ArrayList<ExtendedRecord> records);

    void deleteById(int id);

    void deleteByIds(ArrayList<Integer> ids);

    void deleteByUrl(String link);

    void deleteByUrls(ArrayList<String> urls);

    ArrayList<Integer> getAllIds();

    int[] getIdsByFeedId(int feedId);

    int[] getIdsByCategoryId(int categoryId);

    ArrayList<ExtendedRecord> getUnreadNotInHome(String exceptUrl);

    ArrayList<String> getUnreadUrls();

    ArrayList<ExtendedRecord> getHomeExcludingUrl(String exceptUrl);

    int[] getHomeIds();

    ArrayList<ExtendedRecord> getByIds(ArrayList<Long> ids);

    ArrayList<ExtendedRecord> searchEntries(String searchKey);

    ExtendedRecord findById(int id);

    ExtendedRecord getEntryById(int id);

    int getIdByUrl(String url);

    ExtendedRecord getByUrl(String url);

    ExtendedRecord getByFeedIdAndUrl(int feedId, String url);

    String getUrlById(int id);

    int countByFeedId(int feedId, String url);

    int countByFeedIdTitleDate(int feedId, String title, String date);

    void setBookmarked(int isBookmarked, List<String> url);

    void markAsRead(List<String> urls);

    ArrayList<String> getBookmarkedUrls();

    // Home lists (FeedListViewModel): position 2 is the bookmarks page.
    default EntryBookmarkedPagingFactory getSecondTabFeeds() {
        return getBookmarkedPaged();
    }

    default EntryCategoryPagingFactory getCategoryFeeds(int categoryId) {
        return pagingByCategoryId(categoryId);
    }

    default EntryFeedPagingFactory getFeedItems(int feedId) {
        return pagingByFeedId(feedId);
    }

    default EntryHomePagingFactory getAllFeeds() {
        return getHomePaged();
    }

    // Reader pager (EntryPagerFragment).
    default int[] getEntryIdsByCategory(int categoryId) {
        return getIdsByCategoryId(categoryId);
    }

    default int[] getEntryIdsByFeed(int feedId) {
        return getIdsByFeedId(feedId);
    }

    default int[] getAllEntryIds() {
        return getHomeIds();
    }

    // Reader (EntryDetailFragment): unread home entries besides this one, else any home entries.
    default ArrayList<ExtendedRecord> findRelated(String link) {
        // The related list is the getUnreadNotInHome result with withLink applied to every record;
        // the given link is passed as the url to leave out.
        return withLinks(getUnreadNotInHome(link));
    }

    default ArrayList<ExtendedRecord> findRelatedFallback(String link) {
        return withLinks(getHomeExcludingUrl(link));
    }

    /**
     * When no row has the url, the null result passes through withLink unchanged.
     */
    default ExtendedRecord findByLink(String link) {
        return withLink(getByUrl(link));
    }

    default ArrayList<ExtendedRecord> search(String keyword) {
        return withLinks(searchEntries(keyword));
    }

    // Feed sync (FeedSyncWorker). Entries parsed without a feed id (0) are matched in any feed.
    default int countByLink(int feedId, String link) {
        if (feedId == 0) {
            // With no feed, the url is looked up in any feed and the result is capped at 1: an id
            // above 0 counts as one match however many rows share the url.
            return getIdByUrl(link) > 0 ? 1 : 0;
        }
        return countByFeedId(feedId, link);
    }

    default int countByTitle(int feedId, String title, String date) {
        if (feedId != 0) {
            return countByFeedIdTitleDate(feedId, title, date);
        }
        // With no feed id, the count runs directly over the whole table and matches title and date
        // together, so the same title under another date is not counted.
        EntryDaoImpl impl = (EntryDaoImpl) this;
        r_2 query = r_2.c(2, "SELECT COUNT(*) FROM entries WHERE title = ? AND date = ?");
        bind(query, 1, title);
        bind(query, 2, date);
        impl.database.b();
        try (Cursor cursor = impl.database.query(query)) {
            // moveToFirst fails only on an empty result, which counts as 0; the cursor closes when
            // the try block ends.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    default ExtendedRecord getByLink(int feedId, String link) {
        // A feed id of 0 looks the url up in any feed; any other id restricts the lookup to that
        // feed.
        return withLink(feedId == 0 ? getByUrl(link) : getByFeedIdAndUrl(feedId, link));
    }

    default void deleteByLink(String link) {
        deleteByUrl(link);
    }

    default void deleteByLinks(List<String> links) {
        // The list is copied into an ArrayList because deleteByUrls accepts only that type.
        deleteByUrls(new ArrayList<>(links));
    }

    /** Entries whose feed is no longer in the feed table, bookmarked ones apart. */
    default List<Integer> getExpiredIds() {
        // An entry is returned once its feedId matches no row of feed; bookmarked entries are
        // never returned, whatever their feed.
        return queryIds(r_2.c(0, "SELECT id FROM entries WHERE isBookmarked = 0 AND feedId NOT IN (SELECT id FROM feed)"));
    }

    /** The entries table keeps no mark column, so no entry is waiting to be marked. */
    default List<Integer> getUnmarkedIds() {
        return Collections.emptyList();
    }

    /**
     * Accepts any mark and ids and writes nothing.
     */
    default void setMarked(int mark, List<Integer> ids) {
    }

    // Other callers of the same table (DataProvider): opened entries are marked read; entries
    // given by id (expired ones) are removed.
    default void deleteAll(List items) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        // Integers are taken as row ids, and ExtendedRecords with a url as entries to mark read;
        // other items, and records without a url, are skipped.
        for (Object item : items) {
            if (item instanceof Integer) {
                ids.add((Integer) item);
            } else if (item instanceof ExtendedRecord && ((ExtendedRecord) item).url != null) {
                urls.add(((ExtendedRecord) item).url);
            }
        }
        // Marking runs before deleting, and each step is skipped when its list is empty, so an
        // empty or unmatched input touches no rows.
        if (!urls.isEmpty()) {
            markAsRead(urls);
        }
        if (!ids.isEmpty()) {
            deleteByIds(ids);
        }
    }

    default void removeAll(List records) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Object record : records) {
            if (record instanceof ExtendedRecord) {
                // Only ExtendedRecords contribute their row id; anything else in the list is
                // ignored.
                ids.add(((ExtendedRecord) record).id);
            }
        }
        if (!ids.isEmpty()) {
            deleteByIds(ids);
        }
    }

    default ExtendedRecord findByUrl(String url) {
        return withLink(getByUrl(url));
    }

    /** The entry stored under a post id (the first one), or null. */
    default ExtendedRecord findById(String postId) {
        // Several rows can share a post id; idsByPostId orders them by id, so the lowest id wins:
        // rows 9 and 4 yield the record of row 4.
        ArrayList<Integer> ids = idsByPostId(postId);
        return ids.isEmpty() ? null : withLink(findById(ids.get(0)));
    }

    default void deleteById(String postId) {
        // Unlike findById(String), this removes every row with the post id, not just the first.
        ArrayList<Integer> ids = idsByPostId(postId);
        if (!ids.isEmpty()) {
            deleteByIds(ids);
        }
    }

    private ArrayList<Integer> idsByPostId(String postId) {
        // The query has one placeholder, bound at index 1; a null post id goes through R.
        r_2 query = r_2.c(1, "SELECT id FROM entries WHERE postId = ? ORDER BY id");
        bind(query, 1, postId);
        return queryIds(query);
    }

    /** The first column of every row of the query. */
    private ArrayList<Integer> queryIds(r_2 query) {
        // The cast ties these defaults to EntryDaoImpl, whose database field runs the query.
        EntryDaoImpl impl = (EntryDaoImpl) this;
        impl.database.b();
        ArrayList<Integer> ids = new ArrayList<>();
        try (Cursor cursor = impl.database.query(query)) {
            while (cursor.moveToNext()) {
                // Only column 0 is read, as an int, in the order the query returns rows; a query
                // with no rows gives an empty list.
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    private static void bind(r_2 query, int index, String value) {
        if (value == null) {
            query.R(index);
        } else {
            query.o(index, value);
        }
    }

    default a_2 insertPostSearches(ArrayList records) {
        // Forwards the untyped list unchanged to insertAll.
        return insertAll(records);
    }

    /**
     * Changes the given record in place and returns it, and null stays null. link and imageUrl are
     * copied from url and thumbUrl only when unset, while score, browserUrl, openInBrowser and
     * openMode are always overwritten from id, url and isOpenInBrowser.
     */
    static ExtendedRecord withLink(ExtendedRecord record) {
        if (record != null) {
            if (record.link == null) {
                record.link = record.url;
            }
            if (record.imageUrl == null) {
                record.imageUrl = record.thumbUrl;
            }
            record.score = record.id;
            record.browserUrl = record.url;
            record.openInBrowser = record.isOpenInBrowser;
            record.openMode = record.isOpenInBrowser;
        }
        return record;
    }

    /**
     * Applies withLink to each record of the list in place; a null list is returned as null.
     */
    static ArrayList<ExtendedRecord> withLinks(ArrayList<ExtendedRecord> records) {
        if (records != null) {
            for (ExtendedRecord record : records) {
                withLink(record);
            }
        }
        return records;
    }
}
