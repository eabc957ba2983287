package app.data.entry;

import app.data.entries.PlayerSettings;
import entity.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed table access. Rows are written as Feed and read back as PlayerSettings.
 */
public interface FeedDao {
    long[] insertAll(List<Feed> feeds);

    ArrayList<PlayerSettings> getSearchFeeds();

    ArrayList<PlayerSettings> getAllFeeds();

    ArrayList<PlayerSettings> getFeedsByCategory(int categoryId);

    ArrayList<PlayerSettings> getFeedsById(int id);

    ArrayList getAllWithoutCategory();

    PlayerSettings getFeedById(int id);

    PlayerSettings getSettings();

    PlayerSettings getFeedByKey(String siteUrl);

    void deleteAll();
}
