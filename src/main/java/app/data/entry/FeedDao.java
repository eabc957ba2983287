package app.data.entry;

import entity.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed table access. The list getters return raw ArrayList, so callers cast elements to Feed.
 */
public interface FeedDao {
    long[] insertAll(List<Feed> feeds);

    ArrayList getAll();

    ArrayList getFetchable();

    ArrayList getByCategoryId(int categoryId);

    ArrayList getHomeByCategoryId(int categoryId);

    ArrayList getAllWithoutCategory();

    Feed getById(int id);

    Feed getFirst();

    Feed getByFeedUrl(String feedUrl);

    void deleteAll();
}
