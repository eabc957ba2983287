/*
 * Declares the entry_search operations implemented by EntrySearchDaoImpl and adds the names the
 * search worker calls as forwarding defaults. getByLink turns a stored EntrySearch into a
 * TimedRecord carrying both the column names and the parsed names. updateAll swaps stored results
 * for fresh ones by clearing each one's link before inserting the whole batch.
 */
package app.data.entry;

import app.data.entries.TimedRecord;
import entity.EntrySearch;
import tf.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * entry_search access, implemented by EntrySearchDaoImpl. The default methods give the names that
 * FeedSearchWorker calls with parsed entries (link, pubDate).
 */
public interface EntrySearchDao {
    void clear();

    int countByFeedIdAndUrl(int feedId, String url);

    int countByFeedIdTitleAndDate(int feedId, String title, String date);

    int delete(ArrayList list);

    EntrySearch getByFeedIdAndUrl(int feedId, String url);

    EntrySearch getByUrl(String url);

    EntryPagingSourceFactory getPagingSourceFactory();

    a_2 insertAll(ArrayList list);

    void markAsRead(List list);

    void updateByUrl(String url);

    /** The paged search results, newest first (SearchResultsFragment). */
    default EntryPagingSourceFactory loadSearchResults() {
        return getPagingSourceFactory();
    }

    default void deleteAll() {
        clear();
    }

    default void deleteByLink(String link) {
        updateByUrl(link);
    }

    default int countByLink(int feedId, String link) {
        return countByFeedIdAndUrl(feedId, link);
    }

    default int countByTitle(int feedId, String title, String date) {
        return countByFeedIdTitleAndDate(feedId, title, date);
    }

    default TimedRecord getByLink(int feedId, String link) {
        // No row for that feed and url gives null; otherwise every field is copied, with date also
        // going into pubDate, url into link and thumbUrl into imageUrl. The home, hidden, website
        // and browser flags are not copied.
        EntrySearch row = getByFeedIdAndUrl(feedId, link);
        if (row == null) {
            return null;
        }
        TimedRecord record = new TimedRecord();
        record.id = row.id;
        record.feedId = row.feedId;
        record.postId = row.postId;
        record.title = row.title;
        record.author = row.author;
        record.date = row.date;
        record.pubDate = row.date;
        record.dateMillis = row.dateMillis;
        record.url = row.url;
        record.link = row.url;
        record.thumbUrl = row.thumbUrl;
        record.imageUrl = row.thumbUrl;
        record.content = row.content;
        record.streamData = row.streamData;
        record.excerpt = row.excerpt;
        record.isUnread = row.isUnread;
        record.isBookmarked = row.isBookmarked;
        record.feedTitle = row.feedTitle;
        record.timestamp = row.timestamp;
        return record;
    }

    /** A refreshed result replaces the stored one of the same link. */
    default void updateAll(ArrayList<? extends TimedRecord> records) {
        // Each record's link is used, or its url when link is null, so the stored results of that
        // url are cleared before the batch insert adds the new ones.
        for (TimedRecord record : records) {
            updateByUrl(record.link != null ? record.link : record.url);
        }
        // The records are copied into a new ArrayList for insertAll, and this runs only after all
        // the per-url calls have finished.
        insertAll(new ArrayList<>(records));
    }
}
